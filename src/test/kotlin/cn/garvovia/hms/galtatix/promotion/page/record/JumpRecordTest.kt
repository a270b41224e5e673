/*
 * Walks a new visit record whose topics jump by answer. The first page must be filled before
 * moving on. The answer 无 leads to one topic, and after a step back the answer 有 leads to another.
 * A company, a task and a visit project with logicType 1 are seeded, BizRecordActivity is started
 * for them, and the jump fragment is found by its STATE_JUMP tag. The server's record must then
 * hold only the final path and answers.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.optionId
import standin.promotion
import standin.recordFill

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class JumpRecordTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewVisitRecordWithJumpsGoesWhereTheAnswerLeadsTakesAChangedAnswerAfterAStepBackAndCompletes() {
        val company = PromotionSession.start(server)
        val task = server.promotion.addTask(company, "降压药推广")
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1, logicType = 1)
        val screen = PromotionSession.newRecord<BizRecordActivity>(task, visit)
        fun page() = screen.supportFragmentManager.findFragmentByTag(BizRecordViewModel.STATE_JUMP) as BizJumpFragment?
        fun view() = page()?.view
        // The first page is ready once 拜访目的 shows and at least two text fields exist. Both fields
        // are filled later before tvFirstNext moves on.
        Screens.waitUntil { RecordFilling.shows(view(), "拜访目的") && RecordFilling.edits(view()).size >= 2 }
        val record = server.recordFill.records.getValue(server.promotion.records.single().id)
        val b = page()!!.bodyBinding

        b.tvFirstNext.performClick()
        // With nothing filled, the step is refused with a toast, and the next assert shows that no
        // answer reached the server.
        Screens.waitUntil { RecordFilling.lastToast() == "请先填写本题" }
        assertTrue(record.answers.isEmpty())

        RecordFilling.edits(view())[0].setText("张医生")
        RecordFilling.edits(view())[1].setText("介绍新品")
        b.tvFirstNext.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "是否有意向") }
        RecordFilling.click(view(), "无")
        b.btNext.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "无意向原因") }

        // A step back, and the other answer leads the other way.
        b.btLast.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "是否有意向") }
        RecordFilling.click(view(), "有")
        b.btNext.performClick()
        Screens.waitUntil { RecordFilling.shows(view(), "意向品种") }
        // After the answer is changed, the topic of the other branch is no longer shown.
        assertFalse(RecordFilling.shows(view(), "无意向原因"))

        RecordFilling.edits(view())[0].setText("阿莫西林")
        b.btNext.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        // Topic 105 is absent from the path: the answer changed after the step back decides which
        // topics remain.
        assertEquals(listOf(101, 102, 103, 104, 106), record.path)
        // The stored choice must be option 1041, the one picked after stepping back.
        assertEquals(1041, optionId(record.values(104)[0]))
        assertEquals("张医生", record.values(101)[0].asString)
    }
}
