/*
 * Declares the gym screen's presenter contract, adding nothing to IBasePresenter.
 */
package eu.talvazo.invictusssd.ui.gym

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IGymPresenter<V: IGymView>: IBasePresenter<V> {
}
