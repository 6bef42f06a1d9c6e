/*
 * Declares the activity-scoped presenter contract for the promotions list, adding a
 * promotion-click handler to the base and list presenter operations.
 */
package eu.talvazo.invictusssd.ui.promotions

import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter


@PerActivity
interface IPromotionsPresenter<V : IPromotionsView> : IBasePresenter<V>, IBaseListPresenter {

    /**
     *  Otvori stranicu s detaljima akcije
     */
    fun onPromotionClick(promotion: Promotion)
    
}
