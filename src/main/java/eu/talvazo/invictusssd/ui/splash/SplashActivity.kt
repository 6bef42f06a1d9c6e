/*
 * Shows the app version on a splash screen, then after a fixed 2000 ms delay replaces itself with
 * the login or the main screen. onCreate injects and attaches the presenter and calls
 * initPresenter, which calls back into initView and then one of the two open methods. The delayed
 * work runs on a Handler owned by this activity.
 */
package eu.talvazo.invictusssd.ui.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.login.LoginActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity(), ISplashView {

    @Inject lateinit var presenter: SplashPresenter<ISplashView>

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Injection must come before attachView, because reading the lateinit presenter earlier
        // throws.
        activityComponent.inject(this)
        presenter.attachView(this)
        presenter.initPresenter(null)
    }

    override fun openMainActivity() {
        handler.postDelayed({
            startActivity(Intent(context, InvictusActivity::class.java))
            // Finishing keeps the splash off the back stack, so Back from the next screen does not
            // return here.
            finish()
        }, 2000L)
    }

    override fun openLoginActivity() {
        handler.postDelayed({
            startActivity(Intent(context, LoginActivity::class.java))
            finish()
        }, 2000L)
    }

    override fun initView() {
        try {
            // For version name 1.2 and code 5 this yields "Ver. 1.2 - 5".
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName + " - " + packageManager.getPackageInfo(packageName, 0).versionCode
            val version = "Ver. $versionName"
            text_version.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            text_version.text = resources.getString(R.string.label_verion_not_defined)
        }
    }

    override fun onDestroy() {
        // A splash left before its 2000 ms opens no next screen.
        handler.removeCallbacksAndMessages(null)
        presenter.detachView()
        super.onDestroy()
    }

    // Progress and error calls are no-ops on this screen.
    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showError(messageResource: Int) {}
}
