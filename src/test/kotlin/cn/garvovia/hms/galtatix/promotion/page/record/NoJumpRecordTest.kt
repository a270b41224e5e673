/*
 * Drives a one-page visit record through BizRecordActivity against the test server. Finishing with
 * the name field empty is refused by a toast and stores no answers. Backing out with a name and
 * choosing save in the leave dialog keeps a draft that is not completed. Reopening with the same
 * intent restores that draft, so choosing an option and finishing marks the record completed. Each
 * test gets its own server, which is stopped after the test.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.view.KeyEvent
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NoJumpRecordTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Null until the activity has built its no-jump page, which is why the waits use safe calls on
     * it.
     */
    private fun page(screen: BizRecordActivity) = RecordFilling.noJumpPage(screen)

    @Test
    fun aOnePageVisitRecordIsSavedAsDraftReopenedAndCompleted() {
        val record = server.recordFill.create(RecordFill.VISIT, 2)
        var screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        Screens.waitUntil { RecordFilling.shows(page(screen)?.view, "拜访方式") }

        // This first finish has an empty name field, so it must be refused with the toast, and the
        // record's answers stay empty.
        page(screen)!!.bodyBinding.tvFinish.performClick()
        Screens.waitUntil { RecordFilling.lastToast() == "客户姓名不能为空" }
        assertTrue(record.answers.isEmpty())

        RecordFilling.edits(page(screen)!!.view)[0].setText("张医生")
        // Back is sent straight to the activity's onKeyDown so the leave dialog shows; its save
        // button keeps a draft rather than a completion.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Screens.waitUntil { Screens.dialog() != null }
        RecordFilling.click(Screens.dialog()!!.window!!.decorView, "保存")
        Screens.waitUntil { screen.isFinishing }
        assertEquals("张医生", record.values(201)[0].asString)
        assertFalse(record.completed)

        // Opening the first screen's intent again reloads the draft from the server, and the wait
        // passes only once the first edit shows the saved name.
        screen = AppSession.open(screen.intent)
        Screens.waitUntil { RecordFilling.edits(page(screen)?.view).firstOrNull()?.text?.toString() == "张医生" }
        RecordFilling.click(page(screen)!!.view, "面访")
        page(screen)!!.bodyBinding.tvFinish.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        // Completing stores the chosen option as a JSON object, whose option_id is read back here.
        assertEquals(2031, record.values(203)[0].asJsonObject.get("option_id").asInt)
    }
}
