/*
 * Follows a task from PromotionHomeActivity into TaskDetailActivity and checks the detail list.
 * The list holds a head card with the title, a drug line built from the task's drug fields, the
 * first five of seven areas and an all-areas link that opens AllAreaActivity with all seven. One
 * serve card per project follows, showing its progress. The local card function scrolls a position
 * into view before reading its binding.
 */
package cn.garvovia.hms.galtatix.promotion.page.taskdetail

import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.R
import androidx.viewbinding.ViewBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskDetailHeadBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskDetailServeBinding
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.allarea.AllAreaActivity
import cn.garvovia.hms.galtatix.promotion.page.home.PromotionHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.promotion
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TaskDetailTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aTaskOfTheHomeListShowsItsProjectsAndAreasAndAllAreasListsThem() {
        val company = PromotionSession.start(server)
        // Seven areas, which is more than the head card shows, so the all-areas screen has entries
        // of its own to list.
        val areas = (1..7).map { Triple("浙江省", "杭州市", "区$it") }
        val task = server.promotion.addTask(company, "降压药推广", drugName = "氨氯地平", areas = areas, drugSpec = "5mg",
            drugDosage = "片剂", drugUnit = "盒", drugCompany = "辉瑞制药", drugRatio = 28)
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1, assignNumber = 3)
        server.promotion.addProject(task, 32, "药店调研", scene = 2, assignNumber = 2)
        server.promotion.addRecord(task, visit, "2026-03-01", completeStatus = 1)
        val home = PromotionSession.open(PromotionHomeActivity::class.java)
        val tasks = home.bodyBinding.rvList
        // Waits for the row at position 1, the one the tap below opens.
        Screens.waitUntil { tasks.findViewHolderForAdapterPosition(1) != null }
        tasks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val detail = AppSession.open<TaskDetailActivity>(PromotionSession.started(TaskDetailActivity::class.java))
        val list = detail.bodyBinding.recyclerView
        // Scrolls first because RecyclerView only keeps holders for laid-out rows;
        // findViewHolderForAdapterPosition returns null for the rest.
        fun card(position: Int): ViewBinding {
            list.scrollToPosition(position)
            Screens.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return (list.findViewHolderForAdapterPosition(position) as CardAdapter.CommonViewHolder).card.cardBinding
        }
        // Three items: the head card and one serve card for each of the two projects.
        Screens.waitUntil { list.adapter!!.itemCount == 3 }
        val head = card(0) as PromotionCardTaskDetailHeadBinding
        assertEquals("降压药推广", head.taskTitle.text.toString())
        // The expected line is the name, the dosage form, the spec times the ratio (5mg*28) and
        // the unit, then two spaces before the maker.
        assertEquals("氨氯地平 片剂 5mg*28 盒  辉瑞制药", head.drug.text.toString())
        // Only areas 1 to 5 appear, one per line as province/city/district; 6 and 7 are left to
        // the all-areas screen.
        assertEquals((1..5).joinToString("\n") { "浙江省/杭州市/区$it" }, head.area.text.toString())
        head.allArea.performClick()
        val all = AppSession.open<AllAreaActivity>(PromotionSession.started(AllAreaActivity::class.java))
        // Waits both for the adapter count of seven and for at least one laid-out child, so there
        // are texts to read.
        Screens.waitUntil { all.binding.root.adapter?.itemCount == 7 && all.binding.root.childCount > 0 }
        assertEquals("浙江省/杭州市/区1", Screens.texts(all.binding.root).first())

        val serve = card(1) as PromotionCardTaskDetailServeBinding
        assertEquals("医生拜访", serve.serve.text.toString())
        // The count line is the string resource filled with "1" done record out of an assign
        // number of "3".
        assertEquals(detail.getString(R.string.promotion_task_detail_serve, "1", "3"), serve.num.text.toString())
        assertEquals("药店调研", (card(2) as PromotionCardTaskDetailServeBinding).serve.text.toString())
    }
}
