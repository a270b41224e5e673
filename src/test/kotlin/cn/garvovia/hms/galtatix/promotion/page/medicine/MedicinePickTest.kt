package cn.garvovia.hms.galtatix.promotion.page.medicine

import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpNoneFragment
import org.junit.After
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
class MedicinePickTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aMedicineFromThePlatformListFillsItsCard() {
        server.recordFill.templates.add(FillTemplate(91, "推广药品", RecordFill.VISIT, false, listOf(RecordFill.topic(911, 12, "推广药品"))))
        val record = server.recordFill.create(RecordFill.VISIT, 91)
        val screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        fun page() = screen.supportFragmentManager.findFragmentByTag(BizRecordViewModel.STATE_JUMP_NONE) as BizJumpNoneFragment?
        Screens.waitUntil { RecordFilling.edits(page()?.view).isNotEmpty() }
        val field = RecordFilling.edits(page()!!.view)[0]

        RecordFilling.pick<SelectMedicineActivity>(screen, field) { picker ->
            picker.binding.searchView.setText("阿莫")
            Screens.waitUntil { RecordFilling.shows(picker.window.decorView, "阿莫西林胶囊") }
            RecordFilling.click(picker.window.decorView, "阿莫西林胶囊", whole = false)
        }
        Screens.waitUntil { field.text.contains("阿莫西林胶囊") }
    }
}
