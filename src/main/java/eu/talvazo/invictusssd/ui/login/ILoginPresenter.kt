/*
 * Declares the login presenter contract: the two button handlers the login view calls, on top of
 * the base presenter lifecycle.
 */
package eu.talvazo.invictusssd.ui.login

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

/**
 * LoginActivity's Presenter Interface
 */
@PerActivity
interface ILoginPresenter<V : ILoginView> : IBasePresenter<V> {
    fun onButtonLoginClick(username: String, password: String)
    fun onButtonSkipClick()
}
