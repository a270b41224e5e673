/*
 * Opens an existing visit record on its no-jump page, deletes it through a confirm dialog and
 * checks that the server no longer holds it. The record is created from template 2, and 拜访方式
 * showing marks the page as loaded. The delete button opens a dialog, and its 删除 button is clicked
 * before the screen finishes.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import org.junit.After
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
class NoJumpDeleteTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Takes the screen as a parameter so that each call reads the page fragment the screen holds
     * at that moment.
     */
    private fun page(screen: BizRecordActivity) = RecordFilling.noJumpPage(screen)

    @Test
    fun deletingARecordRemovesItFromTheServer() {
        val record = server.recordFill.create(RecordFill.VISIT, 2)
        val screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        Screens.waitUntil { RecordFilling.shows(page(screen)?.view, "拜访方式") }
        page(screen)!!.bodyBinding.tvDel.performClick()
        Screens.waitUntil { Screens.dialog() != null }
        RecordFilling.click(Screens.dialog()!!.window!!.decorView, "删除")
        // The screen finishing is taken as the end of the delete, and only then is the server's
        // record map checked.
        Screens.waitUntil { screen.isFinishing }
        assertFalse(server.recordFill.records.containsKey(record.id))
    }
}
