/*
 * Tests the PDF screen. With a URL and a title extra, it shows the title in the toolbar and
 * downloads the file into the app's cache. It then adds one RemotePDFViewPager with an adapter to
 * the container and clears the wait label. A failed download instead shows its error message,
 * clears the wait label and adds nothing to the container.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.constraint.ConstraintLayout

import es.voghdev.pdfviewpager.library.RemotePDFViewPager

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.pdf.PdfActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import java.io.File

class PdfTest : HostedTest() {

    private fun pdfScreen(url: String): PdfActivity = Host.start(Intent(Host.app, PdfActivity::class.java)
            .putExtra(AppConstants.BUNDLE_KEY_URL, url)
            .putExtra(AppConstants.BUNDLE_KEY_TITLE, "My Invictus"))

    @Test
    fun downloadsThePdfAndShowsIt() {
        val url = Server.seededFileUrl()
        val screen = pdfScreen(url)
        assertEquals("My Invictus", Host.toolbarTitle(screen))

        val container = screen.findViewById<ConstraintLayout>(R.id.container)
        // The pager is added only once the download is done, as the container's single child.
        Host.waitUntil { container.childCount == 1 }
        val pager = container.getChildAt(0) as RemotePDFViewPager
        assertTrue(pager.adapter != null)
        assertFalse(shows(screen, R.string.label_wait))
        // The downloaded file is named after the URL's last path segment under cacheDir.
        val file = File(Host.app.cacheDir, url.substringAfterLast('/'))
        // Every PDF file begins with "%PDF". ISO-8859-1 maps each byte to one character, so any
        // binary content decodes.
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun failedDownloadSaysSo() {
        // Points at a file name the server does not hold.
        val screen = pdfScreen("http://localhost:1337/parse/files/YOUR_PARSE_APPLICATION_ID/missing.pdf")
        waitForText(screen, R.string.msg_error_download_pdf)
        assertFalse(shows(screen, R.string.label_wait))
        // No pager is added when the download fails.
        assertEquals(0, screen.findViewById<ConstraintLayout>(R.id.container).childCount)
    }
}
