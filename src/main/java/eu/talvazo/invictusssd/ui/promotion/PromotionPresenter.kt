/*
 * Turns the promotion passed in the screen's bundle as a serialized string into a Promotion and
 * hands it to the attached view. Conversion runs on the io scheduler and its result arrives on the
 * main thread, where the view gets either setUpView or an error message resource. The subscription
 * is kept in the shared composite disposable.
 */
package eu.talvazo.invictusssd.ui.promotion

import android.os.Bundle

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PromotionPresenter<V : IPromotionView> @Inject constructor(dataManager: DataManager,
                                                                 compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, compositeDisposable), IPromotionPresenter<V>{

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        // A null bundle leaves the view with neither content nor an error.
        if (bundle != null) {
            val gsonPromotion = bundle.getString(AppConstants.BUNDLE_KEY_PROMOTION)
            getPromotion(gsonPromotion)
        }
    }

    private fun getPromotion(gsonPromotion: String){
        compositeDisposable.add(dataManager.convertGsonToPromotion(gsonPromotion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The view may have been detached before the result arrives; the safe call
                    // then drops the result.
                    view?.setUpView(it)
                }, {
                    view?.showError(R.string.msg_error_convert_promotion)
                })
        )
    }
}
