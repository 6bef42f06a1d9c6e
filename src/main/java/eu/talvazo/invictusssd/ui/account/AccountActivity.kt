/*
 * Shows the account screen: a toolbar titled with the user's name, a one-column list of account
 * sections and a logout confirmation dialog. The activity only displays things. AccountPresenter
 * decides what to show and calls back through the IAccountView methods, and menu, section and
 * dialog clicks are passed back to it. Injection and attachView must come before initPresenter,
 * and onDestroy detaches the view. Each callback first checks isFinishing, so nothing updates the
 * views of an activity that is closing.
 */
package eu.talvazo.invictusssd.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.AccountSectionAdapter
import eu.talvazo.invictusssd.data.models.AccountSectionModel
import eu.talvazo.invictusssd.navigation.NavigationModel
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.login.LoginActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_account.*

class AccountActivity : BaseActivity(), IAccountView {
    private lateinit var logoutDialog: MaterialDialog

    @Inject
    lateinit var presenter: AccountPresenter<IAccountView>

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        // The presenter is lateinit and is only set by this injection, so using it at any earlier
        // point throws.
        activityComponent.inject(this)
        presenter.attachView(this)
        this.setSupportActionBar(this.toolbar)
        uiUtil.setStatusBarColor(this.window, this.resources.getColor(R.color.colorPrimaryDark))
        // The view is attached first, so the presenter's callbacks to initView or
        // showMessageWithActionLogin find a view during this call.
        presenter.initPresenter(null)
    }

    override fun getSelfNavDrawerItem(): NavigationModel.NavigationItemEnum {
        return NavigationModel.NavigationItemEnum.ACCOUNT
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.account_menu, menu)
        return true
    }

    // Only the logout item is handled here. It asks the presenter rather than opening the dialog,
    // and the presenter may then call showDialogLogout. A null item and all other items go to the
    // superclass.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when {
                item.itemId == R.id.action_logout -> {
                    presenter.onButtonActionLogoutClick()
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun initView(userName: String) {
        if (!isFinishing) {
            // An empty name falls back to the generic account title. The collapsing toolbar draws
            // the title that shows.
            if (userName != "") {
                // The same formatted label is set on the collapsing toolbar, the toolbar and the
                // action bar, so they show one title.
                this.collapsing_toolbar.title = String.format(this.resources.getString(R.string.label_user_name), userName)
                this.toolbar.title = String.format(this.resources.getString(R.string.label_user_name), userName)
                if (supportActionBar != null) {
                    supportActionBar!!.title = String.format(this.resources.getString(R.string.label_user_name), userName)
                }
            } else {
                this.collapsing_toolbar.title = this.resources.getString(R.string.title_account)
                this.toolbar.title = this.resources.getString(R.string.title_account)
                if (supportActionBar != null) {
                    supportActionBar!!.title = this.resources.getString(R.string.title_account)
                }
            }
            // Both branches chain into the no-argument overload, so the dialog and the list
            // adapter exist whichever title was chosen.
            initView()
        }
    }

    override fun initView() {
        // Built once here and only shown by showDialogLogout. Calling that before initView would
        // hit an uninitialized lateinit property.
        this.logoutDialog = MaterialDialog.Builder(this)
                .title(R.string.title_dialog_logout)
                .content(R.string.description_dialog_logout)
                .positiveText(R.string.dialog_action_yes)
                .onPositive({ dialog, which ->
                    presenter.onButtonDialogConfirmLogout()
                    // The presenter gets the confirmation before the dialog closes. The negative
                    // button only closes it.
                    dialog.dismiss()
                })
                .negativeText(R.string.dialog_action_no)
                .onNegative({ dialog, which -> dialog.dismiss() })
                .build()

        // Section taps reach the presenter as the event objects the adapter produces.
        val adapter = AccountSectionAdapter(context, { event ->
            presenter.onSectionClick(event)
        })
        // The list starts empty until initList supplies sections. initList later casts this
        // adapter, so initView must run before it.
        adapter.listSections = arrayListOf()
        // Pull-to-refresh stays off. The refresh layout is still checked below, so a spinner that
        // is showing can be cleared.
        this.refresh_layout.isEnabled = false
        // A span count of 1 gives a single column, and the spacing decoration is given the same
        // count of 1.
        val gridLayoutManager = GridLayoutManager(context, 1)
        this.recycler_view.layoutManager = gridLayoutManager
        recycler_view.addItemDecoration(GridSpacingItemDecoration(1,
                resources.getDimensionPixelSize(R.dimen.list_margin), true))
        this.recycler_view.itemAnimator = DefaultItemAnimator()
        this.recycler_view.adapter = adapter
    }

    override fun initList(sections: List<AccountSectionModel.AccountSectionsEnum>) {
        if (!isFinishing) {
            // Brings the list back if an earlier showError had replaced it with the error view.
            uiUtil.showMainViewAndHideErrorView(activity, this.recycler_view)
            val adapter = this.recycler_view.adapter as AccountSectionAdapter
            adapter.listSections = sections
            // Posting runs the data change and the focus request later on the view's message
            // queue, after the current work is done.
            this.recycler_view.post {
                adapter.notifyDataSetChanged()
                this.recycler_view.requestFocus()
            }
        }
    }

    override fun showProgress() {
        if (!isFinishing) {
            // If the swipe spinner is already running, no second progress indicator is added.
            if (!this.refresh_layout.isRefreshing) {
                uiUtil.showProgress(this)
            }
        }
    }

    override fun hideProgress() {
        if (!isFinishing) {
            uiUtil.hideProgress(this)
            if (this.refresh_layout.isRefreshing) {
                this.refresh_layout.isRefreshing = false
            }
        }
    }

    override fun showError(messageResource: Int) {
        if (!isFinishing) {
            // The swipe spinner is stopped before the list is swapped for the error view.
            if (this.refresh_layout.isRefreshing) {
                this.refresh_layout.isRefreshing = false
            }
            uiUtil.hideMainViewAndShowErrorView(this, this.recycler_view,
                    this.getString(messageResource), this.refresh_layout, true)
        }
    }

    override fun showMessageWithActionLogin() {
        if (!isFinishing) {
            this.toolbar.title = this.resources.getString(R.string.title_account)
            if (supportActionBar != null) {
                supportActionBar!!.title = this.resources.getString(R.string.title_account)
            }
            uiUtil.hideMainViewShowMessageAndActionPrimaryView(this, container,
                    this.resources.getString(R.string.msg_need_login_for_account),
                    this.resources.getString(R.string.text_button_login),
                    View.OnClickListener {
                        presenter.onButtonActionLoginClick()
                    })
        }
    }

    override fun openLoginActivity() {
        if (!isFinishing) {
            // Finishing removes this screen, so pressing back from the login screen does not
            // return to it.
            startActivity(Intent(context, LoginActivity::class.java))
            finish()
        }
    }

    override fun openPdf(classToLaunch: Class<*>, pdfUrl: String, @StringRes title: Int) {
        if (!isFinishing) {
            // On Lollipop and later, the URL and the resolved title go to the given in-app
            // activity. On older versions, classToLaunch is ignored and the URL is sent as a
            // generic view intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val intent = Intent(this, classToLaunch)
                intent.putExtra(AppConstants.BUNDLE_KEY_URL, pdfUrl)
                intent.putExtra(AppConstants.BUNDLE_KEY_TITLE, this.resources.getString(title))
                startActivity(intent)
            } else {
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(pdfUrl)))
            }
        }
    }

    override fun showDialogLogout() {
        if (!isFinishing) {
            this.logoutDialog.show()
        }
    }

    override fun onDestroy() {
        // The view is detached before teardown, so the presenter holds no reference to the
        // destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }
}
