/*
 * Checks that a business record started from a template can be completed after one refused
 * attempt. A one-topic template with a required topic is inserted at the head of the server list,
 * and RecordStart.newRecord opens it. The text goes into the first edit field. The record is then
 * removed on the server, so tapping finish yields the error toast and no LoadingPop may remain on
 * the decor view. Once the record is put back, finishing closes the activity, and the server
 * record holds template 13, status 1 and the typed answer under topic 1301.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import org.junit.After
import cn.welvebex.hms.ui.pop.LoadingPop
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TemplateCreateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRecordMadeFromATemplateIsFilledAndCompleted() {
        val data = server.businessRecords
        // First in the list: a row below the screen is never laid out, so it could not be tapped.
        data.templates.add(0, BizTemplate(13, "日常拜访记录", "MB-013", "华东医药", 32, false,
            listOf(RecordFill.topic(1301, 2, "拜访总结", required = true))))
        val detail = RecordStart.newRecord(server, "日常拜访记录")
        val root = detail.window.decorView
        Screens.waitUntil { RecordFilling.edits(root).isNotEmpty() }

        RecordFilling.edits(root)[0].setText("介绍新品")
        // A refused completion (the record is gone on the server) takes the loading overlay down with its toast.
        val record = data.records.single()
        data.records.remove(record)
        root.findViewById<View>(R.id.tv_finish)!!.performClick()
        Screens.waitUntil { RecordFilling.lastToast() == "记录不存在" }
        // Advances the main looper by 300 ms so the overlay's dismissal has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse((root as ViewGroup).children.any { it is LoadingPop })

        data.records.add(record)
        Thread.sleep(850)
        root.findViewById<View>(R.id.tv_finish)!!.performClick()
        Screens.waitUntil { detail.isFinishing }
        assertEquals(13, record.template.id)
        assertEquals(1, record.status)
        assertEquals("介绍新品", record.answers[1301]!![0].asString)
    }
}
