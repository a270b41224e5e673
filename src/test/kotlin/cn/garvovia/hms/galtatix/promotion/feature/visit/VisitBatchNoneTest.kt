/*
 * Checks that a batch submit with nothing ticked sends nothing. As in the no-provider case, one
 * visit is seeded and batch mode ticks it. The selection is then cancelled before apply, which
 * must show a toast asking for data to submit and leave the visit unsubmitted.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.widget.TextView
import cn.garvovia.hms.galtatix.promotion.R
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
import standin.visits

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitBatchNoneTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun batchSubmitWithNoRecordTickedSendsNothing() {
        val branch = server.visits.addCustomer("仁和医院", 31.23, 121.47)
        val main = VisitSession.start(server) { user ->
            server.visits.visits.add(StandInVisit(1, user, branch, "2026-12-10 09:00:00").apply { address = "人民大道200号" })
        }
        VisitSession.records(main)
        fun view(id: Int) = main.window.decorView.findViewById<TextView>(id)!!
        view(R.id.promotion_tv_batch).performClick()
        Screens.waitUntil { view(R.id.promotion_tv_select_num).text == "已选1个" }
        view(R.id.promotion_tv_cancel_select).performClick()
        // Clears the toasts shown so far, so the assertion below reads only the toast raised by
        // apply.
        ShadowToast.reset()
        view(R.id.promotion_tv_apply).performClick()
        // Read straight after the click, so apply must raise this toast synchronously.
        assertEquals("请选择要提交的数据", ShadowToast.getTextOfLatestToast())
        assertEquals(false, server.visits.visits.single().submitted)
    }
}
