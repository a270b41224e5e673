/*
 * Checks the promotion calendar in scene 1 and scene 2. Records are seeded on this week's Sunday,
 * 14 days ago and today. In scene 1, those two earlier days must be marked, and a tap on the week
 * row picks Sunday. Its records are then checked under the all, tvWait and tvFinish tabs. In scene
 * 2, today's survey is listed; its fill is adopted on the server with one answer, and the test
 * continues it through the jump flow until the fill completes with path 301, 303.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.calendar.fragment.CalendarServeListFragment
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewModel
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpFragment
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppCalendarView.CalendarBean
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppWeekView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.promotion
import standin.recordFill
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CalendarTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * CalendarActivity is opened from an explicit intent carrying CalendarProtocol with the given
     * scene.
     */
    private fun open(scene: Int): CalendarActivity = AppSession.open(RouterNavigator.attachProtocol(
        Intent(RuntimeEnvironment.getApplication(), CalendarActivity::class.java), CalendarProtocol(scene)))

    /**
     * Builds the year, month and day bean that the assertions compare against the view model's
     * marked days.
     */
    private fun bean(d: LocalDate) = CalendarBean(d.year, d.monthValue, d.dayOfMonth)

    /** The names the list of [tab] shows once it holds [count] records. */
    private fun names(page: CalendarActivity, tab: Int, count: Int): Set<String> {
        // shown is set inside the wait, so the texts from the last successful poll are returned.
        lateinit var shown: List<String>
        Screens.waitUntil {
            // Finds the list fragment whose view model holds the tab's completeStatus. The poll
            // returns false until that fragment and its list exist.
            val list = page.supportFragmentManager.fragments.filterIsInstance<CalendarServeListFragment>()
                .firstOrNull { it.viewModel.completeStatus == tab }?.bodyBinding?.rvQuestion ?: return@waitUntil false
            shown = Screens.texts(list)
            // Both the adapter's count and the laid-out child count must equal count, so the texts
            // of every row are in shown.
            list.adapter?.itemCount == count && list.childCount == count
        }
        // Only the seeded record names are kept, and all other text in the rows is dropped.
        return shown.filter { it in setOf("张医生", "李医生", "王医生", "刘药师") }.toSet()
    }

    @Test
    fun daysWithRecordsAreMarkedAndAPickedDayListsItsRecordsUnderTheTabs() {
        val company = PromotionSession.start(server)
        val task = server.promotion.addTask(company, "降压药推广")
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1)
        val survey = server.promotion.addProject(task, 32, "药店调研", scene = 2)
        val today = LocalDate.now()
        // previousOrSame gives today if today is Sunday, and otherwise the latest earlier Sunday.
        // A Wednesday, for example, gives the Sunday three days before.
        val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        server.promotion.addRecord(task, visit, sunday.toString(), name = "张医生", completeStatus = 1)
        server.promotion.addRecord(task, visit, sunday.toString(), name = "李医生")
        // A day 14 days back can never fall in this week, so it must be marked although the week
        // row does not show it.
        server.promotion.addRecord(task, visit, today.minusDays(14).toString(), name = "王医生", completeStatus = 1)
        val pending = server.promotion.addRecord(task, survey, today.toString(), name = "刘药师", logicType = 1)
        // the survey with jumps was started (its first topic answered 是, which leads to 303) and left pending
        val fill = server.recordFill.adopt(pending.id, RecordFill.SURVEY, true, null).apply {
            answers[301] = JsonObject().apply { add("value", JsonArray().apply { add(3011) }); add("text", JsonArray().apply { add("是") }) }
            path.add(301)
            expectedTopicId = 303
        }

        val visits = open(1)
        Screens.waitUntil { visits.viewModel.calendarDays.value!!.isNotEmpty() }
        // The comparison is on sets, so only which days are marked matters, not their order.
        assertEquals(setOf(bean(sunday), bean(today.minusDays(14))), visits.viewModel.calendarDays.value!!.toSet())
        // picks the week's first day (Sunday) on the week row
        fun find(v: View): AppWeekView? = v as? AppWeekView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val week = find(visits.binding.calendar)!!
        // Before layout the width is 0, which would put the tap at x = 0.
        Screens.waitUntil { week.width > 0 }
        val t = SystemClock.uptimeMillis()
        // week.width / 14 is the middle of the first of seven equal columns. With a width of 700,
        // a column is 100 wide and the tap lands at x = 50. The down event and the up event 50 ms
        // later together make a tap.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, week.width / 14f, 10f, 0))
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, week.width / 14f, 10f, 0))
        // The all tab (status 0) shows both Sunday records whatever their completeStatus.
        assertEquals(setOf("张医生", "李医生"), names(visits, 0, 2))
        visits.binding.tvWait.performClick()
        // tvWait switches to the list with status 1. It shows the Sunday record seeded without
        // completeStatus.
        assertEquals(setOf("李医生"), names(visits, 1, 1))
        visits.binding.tvFinish.performClick()
        // tvFinish switches to the list with status 2. It shows the record seeded with
        // completeStatus 1.
        assertEquals(setOf("张医生"), names(visits, 2, 1))

        val surveys = open(2)
        Screens.waitUntil { surveys.viewModel.calendarDays.value!!.isNotEmpty() }
        // The comparison is on a list, so in scene 2 today must be the only marked day.
        assertEquals(listOf(bean(today)), surveys.viewModel.calendarDays.value)
        assertEquals(setOf("刘药师"), names(surveys, 0, 1))

        // its row opens the survey with its cards, and it is continued and completed
        RecordFilling.click(surveys.supportFragmentManager.fragments.filterIsInstance<CalendarServeListFragment>()
            .first { it.viewModel.completeStatus == 0 }.bodyBinding.rvQuestion, "刘药师")
        // Tapping the row starts MarketResActivity, and the test opens that started intent.
        val screen = AppSession.open<MarketResActivity>(AppSession.nextStarted())
        // Finds a screen part by its state tag, returning null until that fragment is added.
        fun page(state: String) = screen.supportFragmentManager.findFragmentByTag(state)?.view
        // the user scrolls the cards below the title bar to their end, and back to the first
        fun detail() = page(MarketResViewModel.STATE_JUMP_DETAIL) as RecyclerView?
        Screens.waitUntil {
            // Each poll scrolls to the last card, because cards lay out only once scrolled to. The
            // wait ends when the last card's text shows.
            detail()?.let { cards -> cards.adapter?.let { cards.scrollToPosition(it.itemCount - 1) } }
            RecordFilling.shows(detail(), "使用感受")
        }
        // Scrolls back to the top so the first card is laid out again and can be clicked.
        detail()!!.scrollToPosition(0)
        Screens.waitUntil { RecordFilling.shows(detail(), "是否使用过本品") }
        // the answered first card takes the user back into the survey, with its answer kept
        RecordFilling.click(page(MarketResViewModel.STATE_JUMP_DETAIL), "*是否使用过本品")
        // The jump page is found by its tag, returning null until that fragment is added.
        fun jump() = screen.supportFragmentManager.findFragmentByTag(MarketResViewModel.STATE_JUMP) as MarketJumpFragment?
        Screens.waitUntil { RecordFilling.shows(jump()?.view, "是否使用过本品") }
        // The first question already holds its kept answer, so tvFirstNext moves straight on to
        // the next question.
        jump()!!.bodyBinding.tvFirstNext.performClick()
        Screens.waitUntil { RecordFilling.shows(jump()?.view, "疗效好") }
        RecordFilling.click(jump()!!.view, "疗效好")
        // btNext after the option on 303 ends the survey, which the next wait expects.
        jump()!!.bodyBinding.btNext.performClick()
        // The wait requires both that the server marks the fill completed and that the screen
        // finishes.
        Screens.waitUntil { fill.completed && screen.isFinishing }
        // The path holds the adopted 301 followed by 303, the expectedTopicId set before the
        // screen opened.
        assertEquals(listOf(301, 303), fill.path)
    }
}
