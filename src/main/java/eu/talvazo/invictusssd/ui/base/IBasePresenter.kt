package eu.talvazo.invictusssd.ui.base

import android.os.Bundle

/**
 * Every presenter in the application must implement this interface.
 *
 *
 * This interface is used to unify the attachView method for all presenters.
 * See [BasePresenter] for its implementation.

 */
interface IBasePresenter<V : IBaseView> {

    /**
     * Method invoked from Activity or Fragment
     *
     * @param view Cannot be null
     */
    fun attachView(view: V)

    /**
     * Method invoked from Activity or Fragment when their view is destroyed.
     */
    fun detachView()

    /**
     * Called after attachView. It may be called again with null to rebuild the screen, as happens
     * after logout.
     */
    fun initPresenter(bundle: Bundle?)
}
