/*
 * Checks paging and batch submission on the business record list. Twenty-two completed records
 * show as 20, then 22 after a load-more. Batch mode shows a page of 20 with every row selected.
 * Clearing the picks and confirming toasts that nothing is chosen. The two newest records are then
 * tapped, the label counts two, and confirming through the popup marks exactly those two as
 * submitted on the server.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.home

import android.view.View
import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.promotion.R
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BusinessRecordListTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theListShowsRecordsPageByPageAndSubmitsThePickedOnes() {
        val data = server.businessRecords
        // 22 completed records on 22 days: a first page of 20, then 2 more.
        val records = (1..22).map { day ->
            data.create(data.templates[0]).apply { completed = true; startAt = "2026-11-%02d 09:30:00".format(day) }
        }
        val list = RecordStart.open(server)
        val b = list.binding
        val rv = b.recyclerView
        // models holds every adapter item, including non-record ones, so only BusinessRecordItem
        // rows are counted.
        fun shown() = rv.models.orEmpty().filterIsInstance<BusinessRecordItem>()
        Screens.waitUntil { shown().size == 20 }
        b.refreshLayout.autoLoadMore() // the user pulls the list up
        Screens.waitUntil { shown().size == 22 }

        // Batch mode lists the records to submit (a page of 20), all picked; cancelling the picks leaves none to submit.
        rv.scrollToPosition(0)
        b.pushText.performClick()
        Screens.waitUntil { shown().size == 20 && shown().all { it.isSelected } }
        b.cancelSelectText.performClick()
        b.confirmButton.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == "请选择需要提交的数据" }

        // Tap the two newest rows and submit them.
        fun row(record: Int): View? = rv.models.orEmpty().indexOfFirst { (it as? BusinessRecordItem)?.record_id == records[record].id }
            .let { rv.findViewHolderForAdapterPosition(it)?.itemView }
        for (record in listOf(21, 20)) {
            // Scrolling first is needed because only rows laid out on screen have view holders to
            // find and tap.
            rv.scrollToPosition(rv.models.orEmpty().indexOfFirst { (it as? BusinessRecordItem)?.record_id == records[record].id })
            // The select icon becoming visible shows the row is bound in batch mode and will take
            // a tap as a pick.
            Screens.waitUntil { row(record)?.findViewById<View>(R.id.promotion_iv_select)?.visibility == View.VISIBLE }
            row(record)!!.performClick()
        }
        assertEquals("已选2个", b.selectNumText.text.toString())
        Thread.sleep(900) // the submit button takes one tap per 800 ms
        b.confirmButton.performClick()
        Screens.waitUntil { list.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        list.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == "提交成功" }
        // Sorting the submitted ids in descending order makes the check independent of the
        // server's list order. The expected pair is written newest first.
        assertEquals(listOf(records[21].id, records[20].id), data.records.filter { it.submitted }.map { it.id }.sortedDescending())
    }
}
