/*
 * After the view builds itself, the data manager's shouldShowLogin picks the login screen when
 * true and the main screen otherwise.
 */
package eu.talvazo.invictusssd.ui.splash

import android.os.Bundle

import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SplashPresenter<V : ISplashView> @Inject constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, compositeDisposable), ISplashPresenter<V> {

    override fun initPresenter(bundle: Bundle?) {
        view?.initView()
        shouldLogin()
    }

    private fun shouldLogin() {
        if (dataManager.shouldShowLogin())
            // With no view attached, both calls do nothing.
            view?.openLoginActivity()
        else
            view?.openMainActivity()
    }

}
