/*
 * Browser presenter contract, scoped per activity, adding nothing to the base presenter.
 */
package eu.talvazo.invictusssd.ui.browser

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IBrowserPresenter <V: IBrowserView> : IBasePresenter<V> {

}
