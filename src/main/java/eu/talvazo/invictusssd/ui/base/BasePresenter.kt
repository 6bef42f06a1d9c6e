/*
 * Holds the view and the data manager for presenters and, when the stored last-check date is not
 * today, asks the server whether the logged-in user has expired. attachView must come before
 * initPresenter for results to reach the screen, and detachView disposes the shared
 * CompositeDisposable, which cancels pending requests.
 */
package eu.talvazo.invictusssd.ui.base

import android.os.Bundle
import android.text.format.DateUtils

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.IDataManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

open class BasePresenter<V : IBaseView> @Inject
    constructor( val dataManager: IDataManager, val compositeDisposable: CompositeDisposable) : IBasePresenter<V> {

    var view: V? = null

    override fun initPresenter(bundle: Bundle?) {

        // Check if user expired
        if (!DateUtils.isToday( dataManager.getDateLastCheckUserExpired().time )) {
            if ( dataManager.isUserLoggedIn() ) {

                // The date is saved before the request, so a check that fails or is cancelled is
                // not retried later the same day.
                dataManager.saveDateLastCheckUserExpired(Date())

                compositeDisposable.add(
                dataManager.checkUserExpired()
                        .subscribeOn(Schedulers.io())
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( Consumer<Boolean> {
                            // True means the user has expired. The logout is not added to
                            // compositeDisposable, and its errors are swallowed, as are errors
                            // from the check itself.
                            if (it) {
                                 // LOGOUT
                                dataManager.logout()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Action {}, Consumer {})

                                view?.showConfirmDialogMessage(R.string.title_dialog_user_expired, R.string.description_dialog_user_expired)
                            }
                        },
                         Consumer<Throwable>{}))

            }
        }
    }

    override fun attachView( view: V) {
        this.view = view
    }

    override fun detachView() {
        // A disposed CompositeDisposable immediately disposes anything added to it later, so this
        // presenter cannot start new requests after detaching.
        compositeDisposable.dispose()
        view = null
    }

    fun isViewAttached() : Boolean {
        return view != null
    }
}
