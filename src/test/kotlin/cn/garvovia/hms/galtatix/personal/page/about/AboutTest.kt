/*
 * Drives the About screen against two published versions. The newer one must appear as the version
 * label and bring up the update dialog. The version log must list both releases, newest first, and
 * open a detail page for a row. The agreement link inside the protocol text must open the web view
 * on the server's agreement address.
 */
package cn.garvovia.hms.galtatix.personal.page.about

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.garvovia.hms.galtatix.api.page.webview.WebViewActivity
import cn.garvovia.hms.galtatix.personal.page.log.LogActivity
import cn.garvovia.hms.galtatix.personal.page.log.LogDetailActivity
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.StandInVersion
import standin.publish
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AboutTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewerVersionOffersTheUpdateAndTheLogAndProtocolPagesOpen() {
        server.publish(StandInVersion(1, 0, 0, title = "首个版本", content = "首次发布", publishAt = "2026-01-05 10:00:00"))
        // This version is published second and has the higher number, so it is the one the About
        // screen must report and offer.
        server.publish(StandInVersion(1, 1, 0, title = "新版本", content = "新增个人中心", publishAt = "2026-03-02 09:30:00"))
        val about = PersonalStart.about(server)
        Screens.waitUntil { about.binding.subVersionText.text.toString() == "v1.1.0" }
        about.binding.updateLayout.performClick()
        // The update dialog is detected by its update button appearing anywhere in the window.
        Screens.waitUntil { about.window.decorView.findViewById<View>(R.id.bt_update) != null }

        about.binding.logLayout.performClick()
        val log = AppSession.open<LogActivity>(AppSession.nextStarted())
        Screens.waitUntil { log.bodyBinding.rvList.findViewHolderForAdapterPosition(1) != null }
        // Waiting for position 1 ensures both rows are bound before the count and the first row's
        // time are checked.
        assertEquals(2, log.bodyBinding.rvList.adapter!!.itemCount)
        // The first row carries the later release time, so the log is ordered newest first.
        assertEquals("2026-03-02 09:30:00",
            log.bodyBinding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_time)!!.text.toString())
        log.bodyBinding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppSession.open<LogDetailActivity>(AppSession.nextStarted())
        // The detail view shows the chosen release's content; contains tolerates surrounding text.
        Screens.waitUntil { detail.bodyBinding.root.text.contains("新增个人中心") }

        // The link is a ClickableSpan inside the text, not a view, so it is found through the
        // Spanned spans and clicked directly. Index 0 takes the first span in the text.
        val protocol = about.binding.protocolText
        (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java)[0].onClick(protocol)
        val web = AppSession.open<WebViewActivity>(AppSession.nextStarted())
        // The loaded URL must start with server.url, so the agreement page address follows
        // whatever server the app points at.
        assertEquals(
            server.url + "/galtatix/mapp/global/protocol_version/get_user_agreement_data",
            shadowOf(web.binding.webview).lastLoadedUrl
        )
    }
}
