/*
 * Sets up flow rows on the server, then searches with today's dates and the first business type,
 * and checks the totals and paging. Twelve matching rows of quantity 2 at price 3.5 give the
 * counts 24 and 84. The row of type 2 and the row with an old date are left out. The list shows
 * ten rows at first, then the remaining two and a footer after a load-more.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.feature.liuxiang.FlowSearchScreen.openFlow
import cn.garvovia.hms.galtatix.promotion.feature.liuxiang.FlowSearchScreen.openSearch
import cn.garvovia.hms.galtatix.promotion.feature.liuxiang.FlowSearchScreen.page
import cn.garvovia.hms.galtatix.promotion.feature.liuxiang.FlowSearchScreen.pickDate
import cn.garvovia.hms.galtatix.promotion.feature.liuxiang.FlowSearchScreen.view
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FlowSearchTest {

    private val server = StandInServer().start()
    /**
     * Rows added with this date fall inside a search whose start and end are both picked without
     * shifting the day.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    @After
    fun stopServer() = server.stop()

    @Test
    fun aSearchByDatesAndTypeShowsItsCountsAndRowsPageByPage() {
        repeat(12) { server.flow.add(today, 1, "杭州一号药房", num = 2.0, taxPrice = "3.5") }
        server.flow.add(today, 2, "宁波调拨站")
        server.flow.add("2020-01-01", 1, "旧药房")
        val flow = openFlow(server)
        val kinds = openSearch(flow)
        kinds.getChildAt(1).performClick() // 纯销 (leaves 全部)
        pickDate(flow, R.id.promotion_tv_date_start)
        pickDate(flow, R.id.promotion_tv_date_end)
        flow.view<View>(R.id.promotion_tv_flow_start_search).performClick()

        Screens.waitUntil { page(flow) is ResultFragment && page(flow).view != null }
        Screens.waitUntil { flow.view<TextView>(R.id.promotion_tv_flow_drug_num).text.toString() == "24" }
        // The amount is 12 rows × 2 × 3.5 = 84.
        assertEquals("84", flow.view<TextView>(R.id.promotion_tv_flow_drug_amount).text.toString())
        val list = flow.view<RecyclerView>(R.id.promotion_rv_flow_details)
        // Ten of the twelve matching rows make up the first page.
        Screens.waitUntil { list.adapter!!.itemCount == 10 }
        flow.view<SmartRefreshLayout>(R.id.promotion_refresh).autoLoadMore()
        // The second page's 2 rows, then the end-of-list footer.
        Screens.waitUntil { list.adapter!!.itemCount == 13 }
    }
}
