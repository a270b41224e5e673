package cn.garvovia.hms.galtatix.promotion.page.calendar

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.calendar.fragment.CalendarServeListFragment
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppCalendarView.CalendarBean
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppWeekView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.promotion
import testsupport.AppSession
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CalendarTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun open(scene: Int): CalendarActivity = AppSession.open(RouterNavigator.attachProtocol(
        Intent(RuntimeEnvironment.getApplication(), CalendarActivity::class.java), CalendarProtocol(scene)))

    private fun bean(d: LocalDate) = CalendarBean(d.year, d.monthValue, d.dayOfMonth)

    /** The names the list of [tab] shows once it holds [count] records. */
    private fun names(page: CalendarActivity, tab: Int, count: Int): Set<String> {
        lateinit var shown: List<String>
        Screens.waitUntil {
            val list = page.supportFragmentManager.fragments.filterIsInstance<CalendarServeListFragment>()
                .firstOrNull { it.viewModel.completeStatus == tab }?.bodyBinding?.rvQuestion ?: return@waitUntil false
            shown = Screens.texts(list)
            list.adapter?.itemCount == count && list.childCount == count
        }
        return shown.filter { it in setOf("张医生", "李医生", "王医生", "刘药师") }.toSet()
    }

    @Test
    fun daysWithRecordsAreMarkedAndAPickedDayListsItsRecordsUnderTheTabs() {
        val company = PromotionSession.start(server)
        val task = server.promotion.addTask(company, "降压药推广")
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1)
        val survey = server.promotion.addProject(task, 32, "药店调研", scene = 2)
        val today = LocalDate.now()
        val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        server.promotion.addRecord(task, visit, sunday.toString(), name = "张医生", completeStatus = 1)
        server.promotion.addRecord(task, visit, sunday.toString(), name = "李医生")
        server.promotion.addRecord(task, visit, today.minusDays(14).toString(), name = "王医生", completeStatus = 1)
        server.promotion.addRecord(task, survey, today.toString(), name = "刘药师")

        val visits = open(1)
        Screens.waitUntil { visits.viewModel.calendarDays.value!!.isNotEmpty() }
        assertEquals(setOf(bean(sunday), bean(today.minusDays(14))), visits.viewModel.calendarDays.value!!.toSet())
        // picks the week's first day (Sunday) on the week row
        fun find(v: View): AppWeekView? = v as? AppWeekView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val week = find(visits.binding.calendar)!!
        Screens.waitUntil { week.width > 0 }
        val t = SystemClock.uptimeMillis()
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, week.width / 14f, 10f, 0))
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, week.width / 14f, 10f, 0))
        assertEquals(setOf("张医生", "李医生"), names(visits, 0, 2))
        visits.binding.tvWait.performClick()
        assertEquals(setOf("李医生"), names(visits, 1, 1))
        visits.binding.tvFinish.performClick()
        assertEquals(setOf("张医生"), names(visits, 2, 1))

        val surveys = open(2)
        Screens.waitUntil { surveys.viewModel.calendarDays.value!!.isNotEmpty() }
        assertEquals(listOf(bean(today)), surveys.viewModel.calendarDays.value)
        assertEquals(setOf("刘药师"), names(surveys, 0, 1))
    }
}
