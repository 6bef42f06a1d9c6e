/*
 * Checks which address the browser screen loads. With no extras it loads the configured web site,
 * and with a URL extra it loads that URL exactly as given.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.webkit.WebView

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.browser.BrowserActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BrowserTest : HostedTest() {

    /**
     * Reads, through Robolectric's WebView shadow, the last URL handed to the view, or null if
     * none has been loaded.
     */
    private fun loaded(screen: BrowserActivity): String? = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun opensTheWebSiteOfTheConfigOrTheUrlExtra() {
        val site = Host.start<BrowserActivity>(Intent(Host.app, BrowserActivity::class.java))
        // The default address is polled for, while the extra's URL below is asserted straight
        // after start and so must already be loaded by then.
        Host.waitUntil { loaded(site) == "https://www.example.com/invictus" }

        val page = Host.start<BrowserActivity>(Intent(Host.app, BrowserActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_URL, "https://www.example.com/other"))
        assertEquals("https://www.example.com/other", loaded(page))
    }
}
