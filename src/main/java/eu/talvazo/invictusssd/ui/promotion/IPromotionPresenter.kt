/*
 * Presenter contract for the promotion screen; it adds nothing beyond the base presenter.
 */
package eu.talvazo.invictusssd.ui.promotion

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IPromotionPresenter<V : IPromotionView> : IBasePresenter<V> {

}
