/*
 * Loads the gym list through DataManager and tells the view to show the list or an error.
 * initPresenter and onListRefresh both start the same load. Each subscription goes into
 * compositeDisposable. The work runs on an io thread and the result arrives on the main thread.
 * Every view call uses a safe call, so when view is null the result is dropped.
 */
package eu.talvazo.invictusssd.ui.gyms

import android.os.Bundle
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GymsPresenter<V : IGymsView>
@Inject constructor(dataManager: DataManager,
                    compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, compositeDisposable), IGymsPresenter<V> {

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        view?.initView()
        /* read gyms */
        getGyms()
    }

    override fun onGymClick(gym: Gym) {
        view?.openCourses(gym.id)
    }

    /**
     * The whole gym list is loaded in one go, so there are no query variables and no paging.
     */
    override fun initQueryVariables() {}

    override fun onListRefresh() {
        getGyms()
    }

    override fun onListLoadMore() {}

    /**
     * An empty response counts as an error (no gyms found). A failed request shows a read error.
     * Each branch then hides progress.
     */
    private fun getGyms() {
        view?.showProgress()
        compositeDisposable.add(dataManager
                .getGyms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            run {
                                if (response.isEmpty()) {
                                    view?.showError(R.string.msg_error_no_gyms_found)
                                    view?.hideProgress()
                                } else {
                                    view?.initList(response)
                                    view?.hideProgress()
                                }
                            }
                        },
                        { error ->
                            run {
                                view?.showError(R.string.msg_error_read_gyms)
                                view?.hideProgress()
                            }
                        }
                ))
    }
}
