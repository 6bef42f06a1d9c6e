/*
 * Validates the login form, then runs the sign-in through the data manager on an I/O thread and
 * delivers the result on the main thread. An empty field shows a message and sends no request.
 * Otherwise progress is shown until the request ends. A non-null user opens the main screen, while
 * a null user or an error shows a snackbar message.
 */
package eu.talvazo.invictusssd.ui.login

import android.os.Bundle
import android.support.annotation.StringRes

import com.parse.ParseException

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * LoginActivity's Presenter
 */
class LoginPresenter<V : ILoginView> @Inject
constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, compositeDisposable), ILoginPresenter<V> {
    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        view?.initView()
    }

    // --------------------------------
    // UI Listeners methods
    // --------------------------------

    override fun onButtonLoginClick(username: String, password: String) {
        val errorResource = checkFields(username, password)
        // checkFields returns 0 for valid input, so any non-zero value is a message resource; for
        // example, an empty username yields msg_empty_username and no request is made.
        if (errorResource != 0) {
            view?.showSnackbarMessage(errorResource)
        } else {
            login(username, password)
        }
    }

    override fun onButtonSkipClick() {
        view?.openMainActivity()
    }

    /**
     * Login with username and password
     */
    private fun login(username: String, password: String) {
        view?.showProgress()
        // The subscription is held in compositeDisposable so it can be disposed along with the
        // presenter's other subscriptions.
        compositeDisposable.add(
                dataManager.login(username, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { user ->
                                    view?.hideProgress()
                                    // A null user counts as a failed login and gets the generic
                                    // login error.
                                    if (user != null) {
                                        view?.openMainActivity()
                                    } else {
                                        view?.showSnackbarMessage(R.string.msg_error_login)
                                    }
                                },
                                { e ->
                                    view?.showSnackbarMessage(
                                            when (e) {
                                                is ParseException -> {
                                                    when (e.code) {
                                                        // OBJECT_NOT_FOUND is shown as an invalid username
                                                        // or password; any other Parse code, or any
                                                        // non-Parse error, gets its message from the data
                                                        // manager.
                                                        ParseException.OBJECT_NOT_FOUND -> R.string.msg_invalid_username_password
                                                        else -> dataManager.getMessageException(e)
                                                    }
                                                }
                                                else -> dataManager.getMessageException(e)
                                            })
                                    // On error, progress is hidden after the message is shown, the
                                    // reverse of the success order.
                                    view?.hideProgress()
                                }))
    }

    /**
     * Validate username and password
     */
    @StringRes
    private fun checkFields(username: String, password: String) =
            when {
                // Username is checked first, so with both fields empty only the username message
                // appears; whitespace-only input counts as non-empty.
                username == "" -> R.string.msg_empty_username
                password == "" -> R.string.msg_empty_password
                else -> 0
            }
}
