/*
 * Declares what the account presenter asks of its screen: set the greeting and section list, open
 * a PDF through a given class, prompt login, confirm logout and open login.
 */
package eu.talvazo.invictusssd.ui.account

import android.support.annotation.StringRes

import eu.talvazo.invictusssd.data.models.AccountSectionModel.AccountSectionsEnum
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IAccountView : IBaseView {

    fun initView(userName: String )

    fun initList( sections: List<AccountSectionsEnum>)

    fun openPdf( classToLaunch: Class<*>, pdfUrl: String, @StringRes title: Int )

    fun showMessageWithActionLogin()

    fun showDialogLogout()

    fun openLoginActivity()
}
