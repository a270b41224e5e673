/*
 * Fills in a business record of template 11 by picking a terminal, then finishes it. The record is
 * created on the server first, found as the unfinished row at adapter position 1 of the list, and
 * opened. Tapping the content field starts TerminalAndClientActivity, where a search finds the
 * pharmacy and it is picked. The test hands the picker's result intent back to the detail itself
 * with receiveResult. After the summary is filled, finishing marks the record completed with the
 * picked client organisation.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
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
import standin.businessRecords
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TerminalPickTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Collects visible views of the given type, root first, then depth-first. A hidden group is
     * still walked, and only each view's own visibility is checked, so a visible child of a hidden
     * parent is included.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root) && root.visibility == View.VISIBLE) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * Matches the full text exactly, not by contains. first throws if no visible TextView matches.
     * The click then goes to the nearest clickable ancestor.
     */
    private fun clickText(root: View, text: String) {
        var v: View? = views(root, TextView::class.java).first { it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun aTerminalPickedNearbyFillsTheCardAndTheRecordCompletes() {
        val data = server.businessRecords
        val record = data.create(data.templates.first { it.id == 11 })
        // The list shows the unfinished record; tapping it opens the record to fill.
        val rv = RecordStart.open(server).binding.recyclerView
        Screens.waitUntil { rv.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.promotion_tv_status)?.text == "未完成" }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = AppSession.open<BusinessRecordDetailActivity>(AppSession.nextStarted())
        val root = detail.window.decorView
        Screens.waitUntil { views(root, TextView::class.java).any { it.text.endsWith("拜访终端") } }

        root.findViewById<EditText>(R.id.et_content)!!.performClick()
        // The intent is kept because receiveResult needs the request intent the picker was started
        // with.
        val pickIntent = AppSession.nextStarted()
        val picker = AppSession.open<TerminalAndClientActivity>(pickIntent)
        views(picker.binding.searchView, EditText::class.java).first().setText("药房")
        Screens.waitUntil { views(picker.binding.uRvCompany, TextView::class.java).any { it.text.toString() == "惠民大药房" } }
        clickText(picker.binding.uRvCompany, "惠民大药房")
        Screens.waitUntil { picker.isFinishing }
        shadowOf(detail).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        Screens.waitUntil { root.findViewById<EditText>(R.id.et_content)!!.text.toString() == "惠民大药房" }

        // The summary field is taken by position: the second visible EditText in layout order.
        views(root, EditText::class.java)[1].setText("介绍新品") // the summary card
        root.findViewById<View>(R.id.tv_finish)!!.performClick()
        // Waiting on the server's record confirms that the finish reached the server, not only the
        // screen.
        Screens.waitUntil { record.completed }
        assertEquals("惠民大药房", record.clientOrg?.orgName)
    }
}
