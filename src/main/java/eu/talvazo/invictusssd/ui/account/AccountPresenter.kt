/*
 * Drives the account screen: initPresenter first runs the base daily expiry check, then either
 * shows a login prompt when dataManager disallows the account view, or greets the user by first
 * name and loads the profile. The profile is fetched on the io scheduler and delivered on the main
 * thread, where an expired profile logs the user out and an active one fills the two PDF sections
 * of the list. Section clicks open a PDF only when that section has a URL, and a confirmed logout
 * reruns initPresenter(null) to redraw the screen. Subscriptions added to compositeDisposable end
 * when detachView disposes it.
 */
package eu.talvazo.invictusssd.ui.account

import android.os.Bundle

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.AccountSectionModel.AccountSectionsEnum
import eu.talvazo.invictusssd.data.models.Profile
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AccountPresenter<V : IAccountView> @Inject
    constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable): BasePresenter<V>(dataManager, compositeDisposable), IAccountPresenter<V> {


    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)

        // Returning early means no profile request is made, and the view gets an empty name
        // instead of the stored first name.
        if (!dataManager.allowShowAccount()) {
            view?.initView("")
            view?.showMessageWithActionLogin()
            return
        }

        view?.initView(dataManager.getUserFirstName())

        this.getUserProfile()
    }

    override fun onSectionClick(sectionModel: AccountSectionsEnum) {
        // An empty urlFile means there is no file to show, so a snackbar is shown instead of the
        // PDF screen.
        if ( sectionModel.urlFile != "" ) {
            view?.openPdf(sectionModel.classToLaunch, sectionModel.urlFile, sectionModel.titleResource)
        } else {
            view?.showSnackbarMessage(R.string.msg_pdf_not_found)
        }
    }

    override fun onButtonActionLoginClick() {
        view?.openLoginActivity()
    }


    // A user who is not logged in goes straight to login instead of being asked to confirm a
    // logout.
    override fun onButtonActionLogoutClick() {

        if (dataManager.isUserLoggedIn()) {
            view?.showDialogLogout()
        } else {
            view?.openLoginActivity()
        }
    }

    override fun onButtonDialogConfirmLogout() {

        // On success, initPresenter(null) reruns the whole start-up path so the screen matches the
        // new session; a failure only shows a snackbar.
        compositeDisposable.add(
                dataManager.logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( Action { this.initPresenter(null) }, Consumer { view?.showSnackbarMessage(R.string.msg_error_logout) }))
    }

    // Shows progress and then fetches the profile off the main thread; both the success and the
    // error handler hide progress again.
    private fun getUserProfile() {

        view?.showProgress()

        compositeDisposable.add( dataManager.getUserProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Profile> {

                        // A null profile is reported as not found, which is a different message
                        // from the read error below.
                        if (it == null) {
                            view?.showError(R.string.msg_error_profile_not_found)
                        } else {

                            // The user name is cleared and the login prompt is shown. The logout
                            // is not added to compositeDisposable, so detachView never cancels it,
                            // and its result, a failure too, is ignored.
                            if (dataManager.isUserExpired(it.expire)) {

                                view?.initView("")
                                view?.showMessageWithActionLogin()

                                // LOGOUT
                                dataManager.logout()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Action {}, Consumer {})

                                view?.showConfirmDialogMessage(R.string.title_dialog_user_expired, R.string.description_dialog_user_expired)

                            } else {
                                // Enum entries are single shared instances, so setting urlFile
                                // here changes them for every later reader, including
                                // onSectionClick.
                                val sectionMyInvictus = AccountSectionsEnum.MyINVICTUS
                                sectionMyInvictus.urlFile = it.urlFleExercises

                                val sectionMyChecks = AccountSectionsEnum.MyCHECK
                                sectionMyChecks.urlFile = it.urlFileResult

                                // Only these two sections are listed, with MyINVICTUS first.
                                val accountSections = arrayListOf( sectionMyInvictus, sectionMyChecks )

                                view?.initList( accountSections )
                            }
                        }

                        view?.hideProgress()
                    },
                    Consumer<Throwable>{
                        // A failed request shows the read-error message, and progress has to be
                        // hidden here because the hideProgress in the success handler never runs.
                        view?.showError(R.string.msg_error_read_profile)
                        view?.hideProgress()
                    }
                ))
    }
}
