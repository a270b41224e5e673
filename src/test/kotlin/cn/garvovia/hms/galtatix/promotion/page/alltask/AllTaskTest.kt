/*
 * Checks that all tasks are listed page by page and that a task from the second page opens its
 * detail. Sixteen open tasks and one with status 2 are seeded, and AllTaskActivity is opened from
 * its own intent. The first page must hold 15 items, and loading more must bring the list to 17.
 * The item at position 16 must start TaskDetailActivity with the id of the task added last.
 */
package cn.garvovia.hms.galtatix.promotion.page.alltask

import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailActivity
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailProtocol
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AllTaskTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun allTasksListsEveryTaskPageByPageAndATaskOfTheSecondPageOpensItsDetail() {
        val company = PromotionSession.start(server)
        (1..16).forEach { server.promotion.addTask(company, "任务$it") }
        val ended = server.promotion.addTask(company, "已结束任务", status = 2)
        val page = PromotionSession.open(AllTaskActivity::class.java)
        val list = page.binding.recyclerView
        Screens.waitUntil { list.adapter!!.itemCount == 15 }
        // Asks the root layout for the next page. The first page held 15 tasks, and the remaining
        // 2 bring the total to 17.
        page.binding.root.autoLoadMore()
        Screens.waitUntil { list.adapter!!.itemCount == 17 }

        // Position 16 is the seventeenth item. It is scrolled into view because holders exist only
        // for laid-out rows.
        list.scrollToPosition(16)
        Screens.waitUntil { list.findViewHolderForAdapterPosition(16) != null }
        list.findViewHolderForAdapterPosition(16)!!.itemView.performClick()
        val detail = PromotionSession.started(TaskDetailActivity::class.java)
        // The task id is read back from the protocol attached to the started intent, so it must be
        // the last task seeded.
        assertEquals(ended.id, RouterNavigator.getProtocolFromIntent<TaskDetailProtocol>(detail)!!.taskId)
    }
}
