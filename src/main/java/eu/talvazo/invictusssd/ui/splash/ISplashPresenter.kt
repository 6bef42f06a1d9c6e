/*
 * Presenter contract for the splash screen, adding nothing to the base presenter contract.
 */
package eu.talvazo.invictusssd.ui.splash

import eu.talvazo.invictusssd.ui.base.IBasePresenter

interface ISplashPresenter<V : ISplashView> : IBasePresenter<V>
