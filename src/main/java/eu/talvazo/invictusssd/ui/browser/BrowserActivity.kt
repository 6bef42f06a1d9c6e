/*
 * Sets up the toolbar and status bar and attaches itself to the presenter. It then lets the
 * presenter choose the URL from the intent extras and call back initView(url), which loads the
 * page in a WebView with JavaScript on. onDestroy detaches the presenter before the activity's own
 * teardown.
 */
package eu.talvazo.invictusssd.ui.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.webkit.WebViewClient

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.UiUtils

import javax.inject.Inject

/**
 * Shows a web page: the URL extra when one is given, else the web site from the Parse config.
 */
class BrowserActivity : BaseActivity(), IBrowserView {

    @Inject
    lateinit var presenter: BrowserPresenter<IBrowserView>

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // presenter is lateinit, so inject must run before attachView touches it.
        activityComponent.inject(this)
        presenter.attachView(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.title = resources.getString(R.string.section_web_site)
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))

        // This runs last, after setContentView, so a callback into initView finds the web view
        // already inflated.
        presenter.initPresenter(intent.extras)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(url: String) {
        // A callback that arrives once finish() has started is ignored, so nothing loads into a
        // closing screen.
        if (!isFinishing) {
            val webView = findViewById<WebView>(R.id.web_view)
            // With a plain WebViewClient set, links open inside this WebView instead of going to
            // another app.
            webView.webViewClient = WebViewClient()
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url)
        }
    }

    override fun initView() {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showError(messageResource: Int) {}

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
