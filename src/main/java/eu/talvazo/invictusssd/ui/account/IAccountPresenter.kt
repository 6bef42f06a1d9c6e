/*
 * Declares the account screen's user actions on top of the base presenter lifecycle: section taps,
 * login, logout and confirming the logout dialog.
 */
package eu.talvazo.invictusssd.ui.account

import eu.talvazo.invictusssd.data.models.AccountSectionModel.AccountSectionsEnum
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IAccountPresenter<V : IAccountView> : IBasePresenter<V> {

    fun onSectionClick(sectionModel: AccountSectionsEnum)

    fun onButtonActionLoginClick()

    fun onButtonActionLogoutClick()

    fun onButtonDialogConfirmLogout()
}
