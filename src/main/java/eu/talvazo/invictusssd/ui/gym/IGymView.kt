/*
 * View contract for the gym screen, adding setUpView to receive the loaded GymArticle.
 */
package eu.talvazo.invictusssd.ui.gym

import eu.talvazo.invictusssd.data.models.GymArticle
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IGymView: IBaseView {
    fun setUpView(gym: GymArticle)
}
