package eu.talvazo.invictusssd.ui.promotions

import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.ui.base.IBaseView


/**
 * initList receives each loaded page, and openDetail receives the promotion already converted to a
 * string.
 */
interface IPromotionsView : IBaseView {

    /**
     *  Inicijalizira listu s promotion data
     */
    fun initList(promotions: List<Promotion>)

    /**
     *
     *  Open detail activity
     */
    fun openDetail(gsonPromotion: String)

}
