/*
 * Tests the promotions list and the promotion detail screen. The list is checked for pages of
 * twenty active promotions in order, the next page of three when the last row is bound, and a
 * refresh back to the first page. Tapping a row must open the detail screen with its texts and a
 * photo load. The tests also cover the detail title fading in on a long description, the
 * no-promotions message when all are hidden, and the read-failure message.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.Request

import eu.talvazo.invictusssd.adapters.PromotionsAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.promotion.PromotionActivity
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PromotionsTest : HostedTest() {

    private fun promotionsScreen(): PromotionsActivity = Host.start(Intent(Host.app, PromotionsActivity::class.java))

    private fun titles(list: RecyclerView) = (list.adapter as PromotionsAdapter).listPromotions.map { it.title }

    @Test
    fun listsTheActivePromotionsByOrderPageByPage() {
        val screen = promotionsScreen()
        assertEquals("Promotions", Host.toolbarTitle(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals((1..20).map { "Promotion $it" }, titles(list))
        // Each row shows the title followed by the formatted date.
        assertEquals(listOf("Promotion 1", "Mar 2, 2018"), Host.texts(item(list, 0)))

        // Binding the last row, at position 19, loads the next page. Twenty-three are active, so
        // three more arrive.
        item(list, 19)
        Host.waitUntil { list.adapter!!.itemCount == 23 }
        assertEquals((1..23).map { "Promotion $it" }, titles(list))

        Host.pullToRefresh(screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        // The refresh goes back to the first page of twenty.
        Host.waitUntil { list.adapter!!.itemCount == 20 }

        item(list, 1).findViewById<View>(R.id.container).performClick()
        Host.waitUntil { Host.nextStarted()?.let { intent ->
            assertEquals(PromotionActivity::class.java.name, intent.component!!.className)
            // The recorded intent is started by hand to get the detail screen with the same extra.
            val detail = Host.start<PromotionActivity>(intent)
            Host.waitUntil { Host.texts(detail).contains("Promotion 2") }
            assertEquals(listOf("Promotion 2", "Mar 3, 2018", "Details of promotion 2"),
                    Host.texts(detail.findViewById<View>(R.id.content_description)))
            assertTrue(detail.findViewById<ImageView>(R.id.photo).tag is Request)
            true
        } ?: false }
    }

    @Test
    fun detailTitleFadesInPastThePhoto() {
        // The first active promotion is converted to its JSON extra. Its description is replaced
        // with sixty lines so the detail page scrolls past the photo.
        val promotion = dataManager.getPromotions(1, 0, true).blockingGet().single()
        val json = JSONObject(dataManager.convertPromotionToGson(promotion).blockingGet()).put("description", "Details.\n".repeat(60))
        val detail = Host.start<PromotionActivity>(Intent(Host.app, PromotionActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_PROMOTION, json.toString()))
        // Halfway past the photo the title's alpha must be mid-fade, between 64 and 192 out of
        // 255.
        assertTrue(titleAlphaHalfwayIn(detail) in 64..192)
    }

    @Test
    fun noActivePromotionSaysSo() {
        // With every promotion hidden, the no-promotions message appears with no progress shown.
        Server.hidden("Promozioni", JSONObject()) { waitForMessageWithoutProgress(promotionsScreen(), R.string.msg_no_promotions_found) }
    }

    @Test
    fun failedReadSaysSo() {
        // With the network off from the start, the first read fails.
        networkOff()
        val screen = promotionsScreen()
        waitForText(screen, R.string.msg_error_read_promotions)
        // The list returned by refreshShowsFirstPage must hold the first twenty promotions in
        // order.
        assertEquals((1..20).map { "Promotion $it" }, titles(refreshShowsFirstPage(screen)))
    }
}
