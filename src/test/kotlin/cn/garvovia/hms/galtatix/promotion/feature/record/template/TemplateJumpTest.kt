/*
 * Walks a jump template end to end: it fills the first page, branches on a choice, goes back,
 * takes the other branch, and completes the record. The record is then reopened from the list and
 * submitted, and a last part resumes an unfinished record of a second jump template. The
 * JumpFragment, DetailFragment and JumpWaitFragment views are looked up again through local
 * functions on each use, so every check sees whichever fragment is current at that moment.
 * Assertions read the server's record, where path lists the visited topic ids in order and answers
 * maps topic ids to JSON arrays.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.BusinessRecordDetailActivity
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.DetailFragment
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.JumpFragment
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.JumpWaitFragment
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout
import com.drake.brv.utils.models
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BizTemplate
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.businessRecords
import testsupport.AppSession
import testsupport.Pickers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TemplateJumpTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRecordFromAJumpTemplateGoesWhereTheAnswerLeadsCompletesAndOpensFromTheListWithItsChoiceToBeSubmitted() {
        val data = server.businessRecords
        val list = RecordStart.open(server)
        val detail = RecordStart.newRecord(server, "学术推广记录（跳转）", list)
        // Null until a JumpFragment is attached; the waits below retry until one is.
        fun view() = detail.supportFragmentManager.fragments.filterIsInstance<JumpFragment>().firstOrNull()?.view
        // At least two edit fields: the name and the business-time field that is tapped next.
        Screens.waitUntil { RecordFilling.shows(view(), "客户姓名") && RecordFilling.edits(view()).size >= 2 }

        RecordFilling.edits(view())[0].setText("张医生")
        // The first page holds every topic up to the business time; all of them must be filled.
        RecordFilling.edits(view())[1].performClick()
        Pickers.pickDate()
        // Then the time picker (titled with the date): the time offered, now.
        Screens.waitUntil { Screens.dialog()?.findViewById<TextView>(R.id.tv_title)?.text?.startsWith("20") == true }
        Screens.dialog()!!.findViewById<View>(R.id.tv_submit)!!.performClick()
        Screens.waitUntil { RecordFilling.edits(view())[1].text.isNotEmpty() }
        // tv_first_next leaves the first page, and the next page holds the choice topic.
        view()!!.findViewById<View>(R.id.tv_first_next)!!.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "是否有意向") }
        RecordFilling.click(view(), "无")
        view()!!.findViewById<View>(R.id.bt_next)!!.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "无意向原因") }
        RecordFilling.edits(view())[0].setText("暂无需求")
        Thread.sleep(850)
        view()!!.findViewById<View>(R.id.bt_next)!!.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "意向品种") }
        val record = data.records.single()
        // 1204 is the topic answered on the no-interest branch; it is asserted gone once the other
        // branch is taken.
        assertTrue(record.answers.containsKey(1204))

        // Two steps back to the choice, and the other answer leads the other way; the reason is dropped.
        fun back(to: String) {
            Thread.sleep(850)
            view()!!.findViewById<View>(R.id.bt_last)!!.performClick()
            Screens.waitUntil { RecordFilling.shows(view(), to) }
        }
        back("无意向原因")
        back("是否有意向")
        RecordFilling.click(view(), "有")
        Thread.sleep(850)
        view()!!.findViewById<View>(R.id.bt_next)!!.performClick()
        // Also waits for path to end with 1203, the choice topic, so the rewritten path is on the
        // server before it is read.
        Screens.waitUntil { RecordFilling.shows(view(), "意向品种") && record.path.last() == 1203 }
        assertFalse(RecordFilling.shows(view(), "无意向原因"))

        RecordFilling.edits(view())[0].setText("阿莫西林")
        Thread.sleep(850)
        view()!!.findViewById<View>(R.id.bt_next)!!.performClick()
        Screens.waitUntil { record.completed && detail.isFinishing }
        // Only ids from 1203 on are compared: the choice 1203, then 1205, with 1204 from the
        // abandoned branch no longer in the path.
        assertEquals(listOf(1203, 1205), record.path.filter { it >= 1203 })
        assertFalse(record.answers.containsKey(1204))
        assertEquals("张医生", record.answers[1201]!![0].asString)

        // Back on the list (pulled to refresh), the record opens with its answers, the choice among them, and is submitted.
        list.binding.refreshLayout.autoRefresh()
        val rv = list.binding.recyclerView
        // Row index of the finished record among the list's models, or -1 until the refresh has
        // brought it in.
        fun row() = rv.models.orEmpty().indexOfFirst { (it as? BusinessRecordItem)?.record_id == record.id }
        // A view holder exists only for a row that is laid out, so the wait also requires the row
        // to be on screen.
        Screens.waitUntil { row() >= 0 && rv.findViewHolderForAdapterPosition(row()) != null }
        rv.findViewHolderForAdapterPosition(row())!!.itemView.performClick()
        val opened = AppSession.open<BusinessRecordDetailActivity>(AppSession.nextStarted())
        fun shown() = opened.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().firstOrNull()?.view
        // the user scrolls the answers above the bottom bar to their end
        Screens.waitUntil {
            val answers = shown()?.findViewById<RecyclerView>(R.id.promotion_rv_detail)
            answers?.adapter?.let { answers.scrollToPosition(it.itemCount - 1) }
            RecordFilling.shows(shown(), "阿莫西林")
        }
        // Keeps only the option layouts marked selected; exactly one, the yes-choice, must be
        // among the shown answers.
        val chosen = RecordFilling.views(shown(), SelectOptionLayout::class.java).filter { it.hasSelected }
        assertEquals(listOf("有"), chosen.map { Screens.texts(it).first() })
        shown()!!.findViewById<View>(R.id.promotion_tv_submit)!!.performClick()
        Screens.waitUntil { opened.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        opened.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        Screens.waitUntil { RecordFilling.lastToast() == "提交成功" }
        assertTrue(record.submitted)

        // An unfinished record from a jump template without a business time goes on from its first
        // page, which holds every topic.
        val template = BizTemplate(15, "回访记录（跳转）", "MB-015", "华东医药", 31, true, listOf(
            RecordFill.topic(1501, 1, "客户姓名", required = true),
            RecordFill.topic(1502, 2, "回访内容", required = true),
        ))
        // Created directly on the server with topic 1501 answered and on the path, so the record
        // is unfinished and topic 1502 is still open.
        val waitingRecord = data.create(template).apply { answers[1501] = JsonArray().apply { add("李医生") }; path.add(1501) }
        fun waitingRow() = rv.models.orEmpty().indexOfFirst { (it as? BusinessRecordItem)?.record_id == waitingRecord.id }
        Screens.waitUntil {
            // Pulls to refresh again on each retry until the new record appears in the list.
            if (waitingRow() < 0) list.binding.refreshLayout.autoRefresh()
            waitingRow() >= 0 && rv.findViewHolderForAdapterPosition(waitingRow()) != null
        }
        Thread.sleep(850)
        rv.findViewHolderForAdapterPosition(waitingRow())!!.itemView.performClick()
        val resumed = AppSession.open<BusinessRecordDetailActivity>(AppSession.nextStarted())
        fun waiting() = resumed.supportFragmentManager.fragments.filterIsInstance<JumpWaitFragment>().firstOrNull()?.view
        // The JumpWaitFragment is shown first for the unfinished record, and tv_continue moves on
        // into the JumpFragment.
        Screens.waitUntil { RecordFilling.shows(waiting(), "回访内容") }
        waiting()!!.findViewById<View>(R.id.tv_continue)!!.performClick()
        fun page() = resumed.supportFragmentManager.fragments.filterIsInstance<JumpFragment>().firstOrNull()?.view
        Screens.waitUntil { RecordFilling.shows(page(), "回访内容") && RecordFilling.edits(page()).size >= 2 }
        // Resumes on page 0, the first page holding both topics, and opening the record leaves the
        // path untouched.
        assertEquals(0, page()!!.findViewById<ViewPager2>(R.id.vp_page)!!.currentItem)
        assertEquals(listOf(1501), waitingRecord.path)
        RecordFilling.edits(page())[1].setText("满意")
        page()!!.findViewById<View>(R.id.tv_first_next)!!.performClick()
        Screens.waitUntil { waitingRecord.answers[1502]?.firstOrNull()?.asString == "满意" }
        // Leaving the first page stores the new answer and appends 1502 after 1501.
        assertEquals(listOf(1501, 1502), waitingRecord.path)
    }
}
