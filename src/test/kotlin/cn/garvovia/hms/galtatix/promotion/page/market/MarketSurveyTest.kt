/*
 * Checks that a one-page market survey without jumps refuses to finish until its required choice
 * is made, then saves the answer and closes. The record is created on the server as a SURVEY from
 * template 4. The protocol carries its id with logicType 0, and the page is looked up by the
 * STATE_JUMP_NONE tag.
 */
package cn.garvovia.hms.galtatix.promotion.page.market

import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpNoneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class MarketSurveyTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aOnePageSurveyNeedsItsRequiredChoiceAndCompletesAsASurvey() {
        val record = server.recordFill.create(RecordFill.SURVEY, 4)
        // marketType and logicType are both 0 here, and the record id ties the screen to the
        // server record just created.
        val protocol = MarketResViewProtocol().apply { marketType = 0; recordId = record.id; logicType = 0 }
        val screen = RecordFilling.open(server, MarketResActivity::class.java, protocol)
        fun page() = screen.supportFragmentManager.findFragmentByTag(MarketResViewModel.STATE_JUMP_NONE) as MarketJumpNoneFragment?
        Screens.waitUntil { RecordFilling.shows(page()?.view, "科室类型") }
        page()!!.bodyBinding.tvFinish.performClick()
        // Finishing with no choice shows a toast naming the missing topic, and the next assert
        // shows that no answer reached the server.
        Screens.waitUntil { RecordFilling.lastToast() == "请选择科室类型" }
        assertTrue(record.answers.isEmpty())

        RecordFilling.click(page()!!.view, "内科")
        page()!!.bodyBinding.tvFinish.performClick()
        // Completion is checked on both sides: the server marks the record done and the screen
        // finishes.
        Screens.waitUntil { record.completed && screen.isFinishing }
        // The choice is stored under topic id 401, with the chosen label first in its text array.
        assertEquals("内科", record.answers[401]!!.getAsJsonArray("text")[0].asString)
    }
}
