/*
 * Checks that a new business record's fixed medicine field is picked through
 * SelectMedicineActivity, and that the picker's search reports a miss before it shows a hit. A
 * template is put first in the server's business record templates. RecordStart.newRecord then
 * opens the detail screen for it by name. The field is the screen's only edit field, so index 0 is
 * the medicine topic.
 */
package cn.garvovia.hms.galtatix.promotion.page.medicine

import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BizTemplate
import standin.RecordFill
import standin.Screens
import standin.StandInServer
import standin.businessRecords

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SpecialMedicineTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aFixedMedicineOfANewRecordIsPickedFromTheSpecialList() {
        // A medicine topic (12) in sort order 2 is the record's fixed medicine: a new record picks it from the special list.
        server.businessRecords.templates.add(0, BizTemplate(14, "专项药品记录", "MB-014", "华东医药", 32, false,
            listOf(RecordFill.topic(1401, 12, "指定药品", sort = 2))))
        val detail = RecordStart.newRecord(server, "专项药品记录")
        Screens.waitUntil { RecordFilling.edits(detail.window.decorView).isNotEmpty() }
        val field = RecordFilling.edits(detail.window.decorView)[0]

        RecordFilling.pick<SelectMedicineActivity>(detail, field) { picker ->
            picker.binding.searchView.setText("阿莫")
            // A search with no match is reported by a toast, which is awaited before the next
            // search.
            Screens.waitUntil { RecordFilling.lastToast() == "搜索不到相关商品" }
            picker.binding.searchView.setText("头孢")
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "注射用头孢曲松钠") }
            // whole = false lets the click match a row whose text only contains the name, and the
            // field is likewise checked with contains.
            RecordFilling.click(picker.window.decorView, "注射用头孢曲松钠", whole = false)
        }
        Screens.waitUntil { field.text.contains("注射用头孢曲松钠") }
    }
}
