/*
 * Splash view contract: the presenter calls one of these to move on to login or the main screen.
 */
package eu.talvazo.invictusssd.ui.splash

import eu.talvazo.invictusssd.ui.base.IBaseView

interface ISplashView : IBaseView {
    fun openLoginActivity()
    fun openMainActivity()
}
