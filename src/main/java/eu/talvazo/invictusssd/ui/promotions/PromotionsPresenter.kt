/*
 * Pages through active promotions from DataManager for the promotions view, holding the offset in
 * skip and the page size in limit. initPresenter sets up the view, resets the offset and asks for
 * the first page. A refresh resets and asks again, and load-more asks from the current skip. Each
 * request runs on the io scheduler, delivers on the main thread and is added to
 * compositeDisposable. A clicked promotion is turned into a JSON string the same way before the
 * view opens its detail screen.
 */
package eu.talvazo.invictusssd.ui.promotions

import android.os.Bundle
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject


class PromotionsPresenter<V : IPromotionsView> @Inject constructor(
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, compositeDisposable), IPromotionsPresenter<V> {

    /**
     * Offset of the next page to ask for; it grows by limit after each non-empty page.
     */
    private var skip = 0
    private var limit = 20

    /**
     *  Konfiguracija activity view elemenata, konfiguracija pocetnog query-a i ucitavanje prve liste
     *
     *  @param      bundle:     Optional data primljena prilikom startanja activity-a
     */
    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        // initView must run before the first fetch so the adapter is in place when initList is
        // called.
        view?.initView()
        initQueryVariables()
        getAcivePromotions()
    }

    override fun onPromotionClick(promotion: Promotion) {
        getGsonPromotion(promotion)
    }

    override fun initQueryVariables() {
        // Set re-query list variables
        limit = 20
        skip = 0
    }

    override fun onListRefresh() {
        initQueryVariables()
        getAcivePromotions()
    }

    override fun onListLoadMore() {
        getAcivePromotions()
    }

    /**
     *  Dohvaca sljedecu grupu aktivnih promocija
     */
    private fun getAcivePromotions() {
        // Show progress bar
        if (skip == 0) {
            // Only the first page shows the full progress indicator; later pages load quietly
            // while scrolling.
            view?.showProgress()
        }
        compositeDisposable.add(
                dataManager.getPromotions(limit, skip, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ promotions ->
                            if (promotions.isEmpty()) {
                                // An empty first page means there are no promotions and shows the
                                // message. An empty later page means the end was reached, so the
                                // view is left as it is and skip is not advanced.
                                if (skip == 0) {
                                    view?.showError(R.string.msg_no_promotions_found)
                                    view?.hideProgress()
                                }
                            } else {
                                // For example, after a first page of 20, skip becomes 20, so the
                                // next load-more asks for items from 20 onward.
                                skip += limit
                                view?.initList(promotions)
                                view?.hideProgress()
                            }
                        }, {
                            // A failure on any page, not just the first, replaces the list with
                            // the read-error view.
                            view?.showError(R.string.msg_error_read_promotions)
                            view?.hideProgress()
                        })
        )
    }

    /**
     *  Konvertira promotion u json string, te otvara detalje promocije
     */
    private fun getGsonPromotion(promotion: Promotion) {
        compositeDisposable.add(
                dataManager.convertPromotionToGson(promotion)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // it is the JSON string made from the clicked promotion.
                            view?.openDetail(it)
                        }, {
                            // If the conversion fails, only a snackbar is shown and the list stays
                            // as it is.
                            view?.showSnackbarMessage(R.string.msg_error_convert_promotion)
                        })
        )
    }
}
