/*
 * Checks deleting a newly made record from its detail screen. A one-topic template is put first
 * and a record is started from it. Once its topic is shown, the loading overlay must already be
 * gone after 300 ms of main-looper time. Then the delete button and the confirm pop-up are
 * pressed. The detail screen must close and the server must have no records left.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import cn.welvebex.hms.ui.pop.LoadingPop
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BizTemplate
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.businessRecords

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TemplateDeleteTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRecordMadeFromATemplateIsDeletedFromItsDetail() {
        val data = server.businessRecords
        data.templates.add(0, BizTemplate(13, "日常拜访记录", "MB-013", "华东医药", 32, false,
            listOf(RecordFill.topic(1301, 2, "拜访总结", required = true))))
        val detail = RecordStart.newRecord(server, "日常拜访记录")
        val root = detail.window.decorView
        Screens.waitUntil { Screens.texts(root).any { it.endsWith("拜访总结") } }
        // the loading overlay goes with the record's loading, long before its 5 s timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Only the direct children of the decor view are scanned for the loading overlay.
        assertFalse((root as ViewGroup).children.any { it is LoadingPop })

        root.findViewById<View>(R.id.tv_del)!!.performClick()
        // The confirm pop-up is added to the window later, so it is waited for before being
        // pressed.
        Screens.waitUntil { root.findViewById<View>(R.id.pop_confirm) != null }
        root.findViewById<View>(R.id.pop_confirm)!!.performClick()
        Screens.waitUntil { detail.isFinishing }
        assertEquals(0, data.records.size)
    }
}
