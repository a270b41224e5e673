/*
 * Fills one card of each kind on a visit record with no jumps: multi choice, date, date range,
 * number and two medicine searches. It then checks the value the server stores for each topic. The
 * template is seeded with a topic type code for each card, the record is opened through
 * BizRecordActivity, and each card is fetched by its position in the no-jump page's list. Dates go
 * through a dialog confirmed on its default, and the expected value is today in the app's own date
 * pattern.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.FillTemplate
import standin.RecordFill
import standin.RecordFill.Companion.topic
import standin.Screens
import standin.StandInServer
import standin.recordFill
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChoiceAndDateCardsTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun multiChoiceDateRangeNumberAndInfoSearchCardsTakeTheirAnswersAndShowThePickedMedicinesFields() {
        server.recordFill.templates.add(FillTemplate(6, "推广小结", RecordFill.VISIT, false, listOf(
            topic(601, 4, "推广内容", options = listOf(6011 to "产品介绍", 6012 to "学术会议", 6013 to "样品派发")),
            topic(602, 7, "拜访日期"), topic(603, 8, "合作周期"), topic(604, 21, "拜访人数"), topic(605, 12, "推广药品"),
            // The record's fixed medicine (sort order 2), picked from the special list, with its spec shown.
            topic(606, 12, "指定药品", sort = 2, isNewRecord = "1", fields = listOf("spec" to "规格")),
        )))
        val record = server.recordFill.create(RecordFill.VISIT, 6)
        val screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        fun page() = RecordFilling.noJumpPage(screen)
        // All six cards must be in the adapter before positions 0 to 5 are used.
        Screens.waitUntil { page()?.bodyBinding?.rvList?.adapter?.itemCount == 6 }
        val list = page()!!.bodyBinding.rvList
        // RecyclerView binds only the positions on screen, so the card is scrolled to and its
        // holder awaited before its view is returned.
        fun card(position: Int): View {
            list.scrollToPosition(position)
            Screens.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The picker opens on today; its confirm button takes the shown date.
        fun confirmPicker(field: View) {
            field.performClick()
            Screens.waitUntil { Screens.dialog() != null }
            Screens.dialog()!!.findViewById<View>(R.id.tv_submit)!!.performClick()
            // Waiting for the dialog to close keeps the next click from landing while the dialog
            // is still up.
            Screens.waitUntil { Screens.dialog() == null }
        }

        // Two of the three options are picked, so the saved answer must list 6011 and 6013, in
        // that order.
        RecordFilling.click(card(0), "产品介绍")
        RecordFilling.click(card(0), "样品派发")
        confirmPicker(card(1).findViewById(R.id.et_content)!!)
        confirmPicker(card(2).findViewById(R.id.et_start_time)!!)
        confirmPicker(card(2).findViewById(R.id.et_end_time)!!)
        // The number is typed with a trailing zero, and the stored value is expected to be 12.5.
        card(3).findViewById<EditText>(R.id.et_content)!!.setText("12.50")
        RecordFilling.pick<SelectMedicineActivity>(screen, card(4).findViewById(R.id.et_content)!!) { picker ->
            picker.binding.searchView.setText("布洛芬")
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "布洛芬缓释胶囊") }
            // The row's whole text is read back and clicked exactly, because the row shows more
            // than the name that was searched for.
            RecordFilling.click(picker.window.decorView, RecordFilling.views(picker.window.decorView, TextView::class.java)
                .first { it.text.contains("布洛芬缓释胶囊") }.text.toString())
        }
        Screens.waitUntil { card(4).findViewById<EditText>(R.id.et_content)!!.text.contains("布洛芬缓释胶囊") }
        RecordFilling.pick<SelectMedicineActivity>(screen, card(5).findViewById(R.id.et_content)!!) { picker ->
            picker.binding.searchView.setText("头孢")
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "注射用头孢曲松钠") }
            RecordFilling.click(picker.window.decorView, "注射用头孢曲松钠", whole = false)
        }
        // The fixed medicine card shows the template's spec field: the title 规格 and the picked
        // medicine's value, 0.25g.
        Screens.waitUntil { card(5).findViewById<TextView>(R.id.promotion_tv_value)?.text?.toString() == "0.25g" }
        assertEquals("规格", card(5).findViewById<TextView>(R.id.promotion_tv_title)!!.text.toString())

        page()!!.bodyBinding.tvFinish.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        // Multi choice values are JSON objects, and only their option_id is compared.
        assertEquals(listOf(6011, 6013), record.values(601).map { it.asJsonObject.get("option_id").asInt })
        // The pattern comes from the app's own string resource, so the expected text matches what
        // the date cards stored.
        val today = SimpleDateFormat(screen.getString(R.string.promotion_biz_record_date), Locale.CHINA).format(Date())
        assertEquals(today, record.values(602)[0].asString)
        assertEquals(listOf(today, today), record.values(603).map { it.asString })
        assertEquals("12.5", record.values(604)[0].asString)
        // Medicine topics store the picked medicine's id, 702 and 801 here, and the test checks
        // the id, not the name.
        assertEquals(702, record.values(605)[0].asInt)
        assertEquals(801, record.values(606)[0].asInt)
    }
}
