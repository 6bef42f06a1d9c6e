package eu.talvazo.invictusssd.ui.invictus

import android.os.Bundle

import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.InvictusSectionModel
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * InvictusActivity's Presenter
 */
class InvictusPresenter<V : IInvictusView> @Inject
constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, compositeDisposable), IInvictusPresenter<V> {

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        view?.initView()
        view?.initList(InvictusSectionModel().sections)
    }

    // --------------------------------
    // UI Listeners methods
    // --------------------------------

    override fun onSectionClick(section: InvictusSectionModel.InvictusSectionsEnum) {
        // A section whose classToLaunch is null is ignored, so tapping it opens nothing.
        section.classToLaunch?.let { view?.openActivity(it) }
    }
}
