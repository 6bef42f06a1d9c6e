/*
 * Loads the gym article for an IGymView. initPresenter runs the base setup and then fetches the
 * article on an io thread, delivering it on the main thread. Success and failure both hide
 * progress, and the subscription is kept in the shared compositeDisposable.
 */
package eu.talvazo.invictusssd.ui.gym

import android.os.Bundle

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class GymPresenter<V: IGymView> @Inject constructor(
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable
): BasePresenter<V>(dataManager, compositeDisposable), IGymPresenter<V> {

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)

        getGymInfo()
    }

    private fun getGymInfo() {
        view?.showProgress()

        // Each view?. call is skipped when no view is attached, so a late result changes nothing
        // on screen.
        compositeDisposable.add(
                dataManager.getGymArticle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer { gym ->
                                    view?.setUpView(gym)
                                    view?.hideProgress()
                                },
                                Consumer {
                                    // Any error shows the same fixed message, not the error's
                                    // details.
                                    view?.showError(R.string.msg_error_read_gym_info)
                                    view?.hideProgress()
                                }
                        )
        )
    }
}
