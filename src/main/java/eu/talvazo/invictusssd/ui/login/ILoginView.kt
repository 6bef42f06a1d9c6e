/*
 * Adds one call to the base view: leaving login for the main screen.
 */
package eu.talvazo.invictusssd.ui.login

import eu.talvazo.invictusssd.ui.base.IBaseView

/**
 * LoginActivity's View Interface
 */
interface ILoginView : IBaseView {
    fun openMainActivity()
}
