/*
 * Drives a visit record with two client topics through BizRecordActivity and checks that each
 * field is filled by searching in SelectClientActivity. StandInServer holds the template and the
 * record. RecordFilling opens the screen with the record's id and hands each field to a picker
 * block. The test then waits for that field's text to change once the picker has returned its
 * pick.
 */
package cn.garvovia.hms.galtatix.promotion.page.client

import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.FillTemplate
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.recordFill

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientPickTest {

    /**
     * JUnit makes a new instance for every test method, so each test starts its own server, and
     * stopServer releases it after the test.
     */
    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aTerminalFromTheRecordsOwnOrgsAndABusinessClientSearchedOnThePlatformFillTheirCards() {
        // Terminal (13): the record's own orgs; business client (14) with sort_order 1: the platform's list.
        server.recordFill.templates.add(FillTemplate(92, "拜访客户", RecordFill.VISIT, false,
            listOf(RecordFill.topic(921, 13, "拜访终端"), RecordFill.topic(922, 14, "拜访商业", sort = 1))))
        // create returns the record whose id the protocol carries, so the screen loads template 92
        // and its two topics.
        val record = server.recordFill.create(RecordFill.VISIT, 92)
        val screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        fun page() = RecordFilling.noJumpPage(screen)
        // The cards load asynchronously. The destructuring below needs exactly two edit fields:
        // the terminal topic (sort order 0) first and the business topic (sort order 1) second.
        Screens.waitUntil { RecordFilling.edits(page()?.view).size == 2 }
        val (terminal, business) = RecordFilling.edits(page()!!.view)

        RecordFilling.pick<SelectClientActivity>(screen, terminal) { picker ->
            picker.binding.searchView.setText("仁和")
            // Typing 仁和 narrows the list: the matching hospital appears, and the next assert shows
            // that a hospital without the text is no longer listed.
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "仁和医院") }
            assertFalse(RecordFilling.shows(picker.window.decorView, "市第一人民医院"))
            RecordFilling.click(picker.window.decorView, "仁和医院")
        }
        // The picker's choice reaches the field only after it closes, so the text is awaited
        // rather than read at once.
        Screens.waitUntil { terminal.text.toString() == "仁和医院" }

        RecordFilling.pick<SelectClientActivity>(screen, business) { picker ->
            picker.binding.searchView.setText("华东")
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "华东医药商业") }
            RecordFilling.click(picker.window.decorView, "华东医药商业")
        }
        Screens.waitUntil { business.text.toString() == "华东医药商业" }
        // Picking the business client must leave the terminal field's earlier value unchanged.
        assertEquals("仁和医院", terminal.text.toString())
    }
}
