/*
 * Checks two refusals on the flow search page. Today as the start and one day earlier as the end
 * toasts the ordering message and leaves the end field empty. With the first chip switched off, no
 * business type is chosen. Starting the search then toasts, and the page stays a SearchFragment
 * instead of moving to results.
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
class FlowSearchRulesTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aStartAfterTheEndOrNoBusinessTypeIsRefused() {
        val flow = openFlow(server)
        val kinds = openSearch(flow)
        pickDate(flow, R.id.promotion_tv_date_start)
        // The reset comes after the start is picked, so the toast read next can only come from the
        // end pick.
        ShadowToast.reset()
        pickDate(flow, R.id.promotion_tv_date_end, days = -1)
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast())
        assertEquals("", flow.view<TextView>(R.id.promotion_tv_date_end).text.toString())

        kinds.getChildAt(0).performClick() // 全部 off, nothing chosen
        flow.view<View>(R.id.promotion_tv_flow_start_search).performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "请至少选择一种业务类型" }
        assertTrue(page(flow) is SearchFragment)
    }
}
