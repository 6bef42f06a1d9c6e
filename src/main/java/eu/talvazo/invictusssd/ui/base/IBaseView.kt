/*
 * Screen operations that any presenter can call; each Int parameter is a string resource ID.
 */
package eu.talvazo.invictusssd.ui.base

import android.support.annotation.StringRes

interface IBaseView {

    fun initView()

    fun showProgress()

    fun hideProgress()

    fun showError(@StringRes messageResource: Int)

    fun showSnackbarMessage(@StringRes messageResource: Int)

    fun showConfirmDialogMessage(@StringRes title: Int, @StringRes message: Int )
}
