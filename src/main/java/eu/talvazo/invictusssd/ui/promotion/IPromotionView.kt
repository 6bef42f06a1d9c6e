/*
 * View contract for the promotion screen, which fills itself from one Promotion.
 */
package eu.talvazo.invictusssd.ui.promotion

import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IPromotionView : IBaseView {
    fun setUpView(promotion: Promotion)
}
