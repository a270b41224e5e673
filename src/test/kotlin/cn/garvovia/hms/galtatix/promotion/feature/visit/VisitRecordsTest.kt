/*
 * Lists, searches and batch-submits visit records on the records tab. Three visits at two
 * customers are seeded. The search screen narrows the list to one customer and one address, and
 * its result is handed back with PersonalStart.returnResult. Batch mode then ticks the one
 * remaining record, and a provider company is picked. Submitting must mark only that visit and
 * store the company's organization id on it.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.model.bean.VisitRecordItem
import cn.garvovia.hms.galtatix.promotion.R
import com.drake.brv.BindingAdapter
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
import standin.StandInVisit
import standin.VisitBranch
import standin.visits
import testsupport.AppSession
import cn.garvovia.hms.galtatix.personal.page.PersonalStart

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitRecordsTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun recordsAreListedSearchedAndBatchSubmittedToAProvider() {
        val renhe = server.visits.addCustomer("仁和医院", 31.23, 121.47)
        val huashan = server.visits.addCustomer("华山医院", 31.22, 121.44)
        lateinit var wanted: StandInVisit
        val main = VisitSession.start(server) { user ->
            fun visit(branch: VisitBranch, at: String, address: String) =
                StandInVisit(server.visits.visits.size + 1, user, branch, at).apply { this.address = address }
                    .also { server.visits.visits.add(it) }
            visit(renhe, "2026-12-10 09:00:00", "人民大道200号")
            wanted = visit(huashan, "2026-12-11 10:00:00", "乌鲁木齐中路12号")
            visit(huashan, "2026-12-12 11:00:00", "华山路1号")
        }
        val list = VisitSession.records(main)
        // This reads the models the BindingAdapter holds rather than the laid-out rows, so records
        // below the screen count too. Models that are not VisitRecordItem are dropped.
        fun shown() = (list.adapter as BindingAdapter).models.orEmpty().filterIsInstance<VisitRecordItem>().map { it.address }
        // The comparison is on sets, so the order the records are listed in does not matter here.
        Screens.waitUntil { shown().toSet() == setOf("华山路1号", "乌鲁木齐中路12号", "人民大道200号") }

        // Search by customer and address.
        main.view(R.id.promotion_tv_search).performClick()
        val search = AppSession.open<VisitSearchActivity>(AppSession.nextStarted())
        search.binding.customerLayout.performClick()
        // The customer picker and the address picker both fill the same promotion_rv_customer
        // list. A tap sets the matching text, which is waited on next.
        VisitSession.tapRow(search.view(R.id.promotion_rv_customer) as RecyclerView, "华山医院")
        Screens.waitUntil { search.binding.customerText.text == "华山医院" }
        search.binding.addressLayout.performClick()
        VisitSession.tapRow(search.view(R.id.promotion_rv_customer) as RecyclerView, "乌鲁木齐中路12号")
        Screens.waitUntil { search.binding.addressText.text == "乌鲁木齐中路12号" }
        search.binding.confirmText.performClick()
        PersonalStart.returnResult(main, search)
        // The comparison is on a list, so the one record matching both the customer and the
        // address must be the only one left.
        Screens.waitUntil { shown() == listOf("乌鲁木齐中路12号") }

        // Batch submit: the open records found are all ticked; a provider is picked and they are sent.
        main.view(R.id.promotion_tv_batch).performClick()
        // Batch mode ticks every open record shown. With one record, the counter must read "已选1个".
        Screens.waitUntil { (main.view(R.id.promotion_tv_select_num) as TextView).text == "已选1个" }
        main.view(R.id.promotion_ctl_cso).performClick()
        val providers = AppSession.open<VisitCSOActivity>(AppSession.nextStarted())
        VisitSession.tapRow(providers.binding.rvCompany, VisitSession.company.name)
        PersonalStart.returnResult(main, providers)
        assertEquals(VisitSession.company.name, (main.view(R.id.promotion_tv_cso) as TextView).text.toString())
        ShadowToast.reset()
        main.view(R.id.promotion_tv_apply).performClick()
        // The confirm popup is clicked with no wait. view() uses !!, so the test fails at once if
        // the popup is not yet attached.
        main.view(R.id.pop_confirm).performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // Only the searched record was ticked, so it must be the only submitted visit. The other
        // two stay open.
        assertEquals(listOf(wanted), server.visits.visits.filter { it.submitted })
        assertEquals(VisitSession.company.organizationId, wanted.csoId)
    }

    /**
     * The search covers the whole window, including popups attached to the decor view. A missing
     * id fails through !!.
     */
    private fun Activity.view(id: Int): View = window.decorView.findViewById(id)!!
}
