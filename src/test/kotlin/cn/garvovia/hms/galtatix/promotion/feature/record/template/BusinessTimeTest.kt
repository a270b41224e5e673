/*
 * Checks that a business time later than the current time is refused. A one-topic template is put
 * first on the server and a record is started from it. The date-then-time pickers are driven
 * through pickTodayAt twice. The first time the time is nudged past now: it must be rejected, the
 * field must stay empty and completion must be blocked. The second time the offered time is kept,
 * and the record must complete on the server.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.BizTemplate
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.businessRecords
import testsupport.Pickers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BusinessTimeTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Collects every NumberPicker in the view tree, depth first, so the time dialog's wheels are
     * found without their ids. A view that is neither a picker nor a group yields nothing.
     */
    private fun wheels(v: View): List<NumberPicker> = if (v is NumberPicker) listOf(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Opens the field and accepts today's date. It then waits for the time dialog, recognised by
     * its first wheel having a maximum of 23. With [later], it steps up by one the first wheel
     * that is below its maximum before submitting. For example, 14:05 becomes 15:05.
     */
    private fun pickTodayAt(root: View, later: Boolean) {
        root.findViewById<View>(R.id.et_content)!!.performClick()
        Pickers.pickDate()
        Screens.waitUntil { Screens.dialog()?.let { wheels(it.window!!.decorView).firstOrNull()?.maxValue == 23 } == true }
        val dialog = Screens.dialog()!!
        if (later) {
            val wheel = wheels(dialog.window!!.decorView).first { it.value < it.maxValue }
            // setValueInternal is reached by reflection because, with the true flag, it also
            // notifies the picker's value-change listener, which a plain setValue does not.
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(wheel, wheel.value + 1, true)
        }
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
    }

    @Test
    fun aBusinessTimeLaterThanNowIsRefused() {
        val data = server.businessRecords
        data.templates.add(0, BizTemplate(14, "业务时间记录", "MB-014", "华东医药", 32, false,
            listOf(RecordFill.topic(1401, 11, "业务时间", required = true))))
        val detail = RecordStart.newRecord(server, "业务时间记录")
        val root = detail.window.decorView
        Screens.waitUntil { root.findViewById<View>(R.id.et_content) != null }

        // Today on the date wheel, then a time later than now: hour + 1 (minute + 1 in the day's last hour).
        pickTodayAt(root, later = true)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "业务时间不能晚于当前时间" }
        // The field stays empty, so the refused time was never written into it.
        assertEquals("", root.findViewById<TextView>(R.id.et_content)!!.text.toString())

        // The refused time was not kept: completing asks for one and sends nothing.
        root.findViewById<View>(R.id.tv_finish)!!.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "业务时间不能为空" }
        // The record already exists on the server, but the blocked finish did not mark it
        // completed.
        assertFalse(data.records.single().completed)

        // The time offered (now) is taken and the record completes.
        pickTodayAt(root, later = false)
        Screens.waitUntil { root.findViewById<TextView>(R.id.et_content)!!.text.isNotEmpty() }
        // Lets more than 800 ms pass since the last picker tap, so the finish tap is not ignored.
        Thread.sleep(850)
        root.findViewById<View>(R.id.tv_finish)!!.performClick()
        Screens.waitUntil { data.records.single().completed }
    }
}
