/*
 * Chooses the URL the browser view loads. A URL in the launch bundle goes straight to the view;
 * with no bundle, the stored website URL is read from the data manager on an IO thread and handed
 * over on the main thread. A null result and a failed read both show the same snackbar error.
 */
package eu.talvazo.invictusssd.ui.browser

import android.os.Bundle
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BrowserPresenter<V : IBrowserView>
    @Inject
    constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, compositeDisposable), IBrowserPresenter<V>{

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        if (bundle != null) {
            // url passed in the bundle
            view?.initView(bundle.getString(AppConstants.BUNDLE_KEY_URL))
        } else {
            // no bundle - load the stored website url
            getWebsiteUrl()
        }
    }


    private fun getWebsiteUrl() {
        // Adding the subscription to the shared composite disposable lets the presenter dispose it
        // when clearing, so a late result does not reach the view.
        compositeDisposable.add(
                dataManager.getWebSiteUrl()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it == null) view?.showSnackbarMessage(R.string.msg_error_read_website_url)
                            else view?.initView(it)
                        }, Consumer {
                    view?.showSnackbarMessage(R.string.msg_error_read_website_url)
                })
        )
    }
}
