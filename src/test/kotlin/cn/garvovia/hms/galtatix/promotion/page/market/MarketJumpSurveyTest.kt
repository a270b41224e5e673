/*
 * Fills a new market survey whose topics jump by answer and checks the path and answers the server
 * records. A task and a survey project with logicType 1 are seeded, and newRecord starts
 * MarketResActivity for them. The jump fragment is looked up by its STATE_JUMP tag at every step
 * rather than held, and the first page is answered before the second is reached.
 */
package cn.garvovia.hms.galtatix.promotion.page.market

import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.promotion
import standin.recordFill

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarketJumpSurveyTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewSurveyWithJumpsSkipsTheTopicTheAnswerJumpsOverAndCompletes() {
        val company = PromotionSession.start(server)
        val task = server.promotion.addTask(company, "降压药推广")
        val survey = server.promotion.addProject(task, 32, "药店调研", scene = 2, logicType = 1)
        val screen = PromotionSession.newRecord<MarketResActivity>(task, survey)
        fun page() = screen.supportFragmentManager.findFragmentByTag(MarketResViewModel.STATE_JUMP) as MarketJumpFragment?
        Screens.waitUntil { RecordFilling.shows(page()?.view, "是否使用过本品") }
        // newRecord must have made exactly one promotion record: single() throws if there are none
        // or several. Its id keys the fill record whose answers and path the server keeps.
        val record = server.recordFill.records.getValue(server.promotion.records.single().id)
        RecordFilling.click(page()!!.view, "是")
        // The first page moves on with its own button, tvFirstNext; later pages use btNext.
        page()!!.bodyBinding.tvFirstNext.performClick()
        Screens.waitUntil { RecordFilling.shows(page()?.view, "使用感受") }
        // The answer 是 leads to 使用感受, and the other topic, 未使用原因, is not shown.
        assertFalse(RecordFilling.shows(page()?.view, "未使用原因"))

        RecordFilling.click(page()!!.view, "疗效好")
        page()!!.bodyBinding.btNext.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        // The path lists the topics visited, in order: 301, then 303, without 302.
        assertEquals(listOf(301, 303), record.path)
        // A choice answer is stored under its topic id as an object whose text array holds the
        // chosen label.
        assertEquals("疗效好", record.answers[303]!!.getAsJsonArray("text")[0].asString)
    }
}
