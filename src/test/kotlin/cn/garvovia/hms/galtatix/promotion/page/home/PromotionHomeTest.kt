/*
 * Checks that the promotion home screen pages its in-progress tasks into the list as the list
 * scrolls to its end. It also checks that the head card's links start the calendar screen for each
 * business scene and the all-task screen. PromotionSession.start seeds a company on the server and
 * open launches the activity. AppSession.nextStarted then returns the intent each click started,
 * in click order.
 */
package cn.garvovia.hms.galtatix.promotion.page.home

import android.widget.TextView
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.alltask.AllTaskActivity
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarActivity
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarProtocol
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
class PromotionHomeTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun homeListsTasksInProgressPageByPageAndItsHeadLeadsToCalendarsAndAllTasks() {
        val company = PromotionSession.start(server)
        // two full pages and one task more: a full second page still lets the third load
        (1..21).forEach { server.promotion.addTask(company, "任务$it") }
        // A finished task (status 2) is added, so the final count of 21 shows that it is not
        // listed among tasks in progress.
        server.promotion.addTask(company, "已结束任务", status = 2)
        val home = PromotionSession.open(PromotionHomeActivity::class.java)
        val list = home.bodyBinding.rvList
        // The card list's first child is the head card, so one is subtracted to count only tasks:
        // after the first page, 11 children give 10.
        fun tasks() = home.viewModel.getCards().value!!.cardListBean.children.size - 1
        Screens.waitUntil { tasks() == 10 }
        // Scrolling to the last adapter position makes the list load its next page. With ten tasks
        // a page, the count goes 10, then 20, then 21.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        Screens.waitUntil { tasks() == 20 }
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        Screens.waitUntil { tasks() == 21 }

        list.scrollToPosition(0)
        // The head may have been recycled while the list was scrolled down, so its holder is
        // awaited before its views are read.
        Screens.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val head = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The record link must start CalendarActivity with businessScene 1 and the market link
        // with 2. Each click is checked against the intent it started.
        for ((id, scene) in listOf(R.id.tv_record to 1, R.id.tv_market to 2)) {
            head.findViewById<TextView>(id)!!.performClick()
            val calendar = AppSession.nextStarted()
            assertEquals(CalendarActivity::class.java.name, calendar.component!!.className)
            assertEquals(scene, RouterNavigator.getProtocolFromIntent<CalendarProtocol>(calendar)!!.businessScene)
        }
        head.findViewById<TextView>(R.id.tv_all)!!.performClick()
        assertEquals(AllTaskActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
