/*
 * Drives the record list's search screen from start to finish. Five records are seeded, and each
 * differs from one wanted record in exactly one of branch, drug, template or start date. The list
 * is opened and the search screen is filled through its customer, drug and project rows. The two
 * date pickers are then pushed into both bad orders, and each must be refused with its toast
 * without changing the other date. Confirming must leave only the wanted record in the list.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.search

import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import com.drake.brv.utils.models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.businessRecords
import testsupport.AppSession
import testsupport.Pickers
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecordSearchTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun clientMedicineProjectAndDatesFilterTheListAndAWrongRangeIsRefused() {
        val data = server.businessRecords
        val hospital = data.clients[0]
        // Adds one server record from template index [template] for the first client. The defaults
        // describe the wanted record, so each extra call changes exactly one field. The start is
        // [monthsAgo] months back at 09:30. For example, 18 months back falls inside the range
        // picked below (two years back to one year back), while 6 months back falls after its end.
        fun record(branch: Int = 0, drug: Int = 701, template: Int = 1, monthsAgo: Long = 18) = data.create(data.templates[template]).apply {
            clientOrg = hospital; clientBranch = hospital.branches[branch]; drugId = drug
            startAt = "${LocalDate.now().minusMonths(monthsAgo)} 09:30:00"
        }
        val wanted = record()
        record(branch = 1); record(drug = 702); record(template = 0); record(monthsAgo = 6)
        val list = RecordStart.open(server)
        // Ids of the business-record models the list adapter holds now. Any other model type is
        // dropped, and a null model list counts as empty.
        fun shown() = list.binding.recyclerView.models.orEmpty().filterIsInstance<BusinessRecordItem>().map { it.record_id }
        // Waits until all five records are loaded, so the filtered result at the end is compared
        // against a full first load.
        Screens.waitUntil { shown().size == 5 }

        list.binding.searchText.performClick()
        // Takes the activity that the search tap started and brings it up, so its binding can be
        // driven directly.
        val search = AppSession.open<RecordSearchActivity>(AppSession.nextStarted())
        val b = search.binding
        val screen = search.window.decorView
        b.ctlCustomer.performClick()
        RecordStart.tapText(screen, "仁和医院（门诊部）")
        b.ctlDrug.performClick()
        RecordStart.tapText(screen, "阿莫西林")
        b.ctlXiangmu.performClick()
        RecordStart.tapText(screen, "学术推广")

        // End a year back; a start today would then be after the end.
        b.tvEndDay.performClick()
        Pickers.pickDate(yearsBack = 1)
        b.tvStartDay.performClick()
        Pickers.pickDate()
        // The end is one year back, so a start of today would come after it and is refused with
        // this toast.
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast())
        Thread.sleep(900) // a row takes one tap per 800 ms
        b.tvStartDay.performClick()
        // Two years back is before the end, so this start is accepted and becomes the range start.
        Pickers.pickDate(yearsBack = 2)
        // An end before the start is refused and the end stays.
        Thread.sleep(900)
        b.tvEndDay.performClick()
        Pickers.pickDate(yearsBack = 3)
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast())
        // The end still shows the date one year back, so the refused pick did not overwrite it.
        assertEquals(LocalDate.now().minusYears(1).toString(), b.tvEndDay.text.toString())

        b.tvConfirm.performClick()
        // Only the record that matches the picked customer, drug and project, with a start inside
        // the range, remains.
        Screens.waitUntil { shown() == listOf(wanted.id) }
    }
}
