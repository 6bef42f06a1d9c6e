/*
 * Injects its presenter, attaches itself as the view and hands over the intent extras. The
 * presenter answers with initView(videoId), which loads the embed page in a WebView with a
 * WebChromeClient and JavaScript on.
 */
package eu.talvazo.invictusssd.ui.youtube

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.base.BaseActivity

import javax.inject.Inject

/**
 * Plays the video of the BUNDLE_KEY_VIDEO_ID extra on YouTube's embed page.
 */
class YoutubePlayerActivity : BaseActivity(), IYoutubePlayerView {

    @Inject
    lateinit var presenter: YoutubePlayerPresenter<IYoutubePlayerView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        activityComponent.inject(this)
        // initPresenter comes after attachView so that the presenter's callback through view
        // reaches this activity.
        presenter.attachView(this)
        presenter.initPresenter(intent.extras)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(videoId: String) {
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("https://www.youtube.com/embed/$videoId?autoplay=1")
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
