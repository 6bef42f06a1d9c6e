/*
 * Declares the presenter contract for the section menu screen: the base presenter lifecycle plus
 * one handler for a tapped section.
 */
package eu.talvazo.invictusssd.ui.invictus

import eu.talvazo.invictusssd.data.models.InvictusSectionModel
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

/**
 * InvictusActivity's Presenter Interface
 */
@PerActivity
interface IInvictusPresenter<V : IInvictusView> : IBasePresenter<V> {
    fun onSectionClick(section: InvictusSectionModel.InvictusSectionsEnum)
}
