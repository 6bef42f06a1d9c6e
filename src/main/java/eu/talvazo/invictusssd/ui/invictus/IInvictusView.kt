/*
 * Declares what the section menu presenter can ask of its view: show a list of sections and start
 * another activity.
 */
package eu.talvazo.invictusssd.ui.invictus

import eu.talvazo.invictusssd.data.models.InvictusSectionModel
import eu.talvazo.invictusssd.ui.base.IBaseView

/**
 * InvictusActivity's View Interface
 */
interface IInvictusView : IBaseView {
    fun initList(sections: List<InvictusSectionModel.InvictusSectionsEnum>)
    fun openActivity(classToLaunch: Class<*>)
}
