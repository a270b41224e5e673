package cn.garvovia.hms.galtatix.promotion.page.market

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
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.recordFill

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarketJumpSurveyTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aSurveyWithJumpsSkipsTheTopicTheAnswerJumpsOverAndCompletes() {
        val record = server.recordFill.create(RecordFill.SURVEY, 3)
        val protocol = MarketResViewProtocol().apply { marketType = 0; recordId = record.id; logicType = 1 }
        val screen = RecordFilling.open(server, MarketResActivity::class.java, protocol)
        fun page() = screen.supportFragmentManager.findFragmentByTag(MarketResViewModel.STATE_JUMP) as MarketJumpFragment?
        Screens.waitUntil { RecordFilling.shows(page()?.view, "是否使用过本品") }
        RecordFilling.click(page()!!.view, "是")
        page()!!.bodyBinding.tvFirstNext.performClick()
        Screens.waitUntil { RecordFilling.shows(page()?.view, "使用感受") }
        assertFalse(RecordFilling.shows(page()?.view, "未使用原因"))

        RecordFilling.click(page()!!.view, "疗效好")
        page()!!.bodyBinding.btNext.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        assertEquals(listOf(301, 303), record.path)
        assertEquals("疗效好", record.answers[303]!!.getAsJsonArray("text")[0].asString)
    }
}
