/*
 * Checks that the visit edit screen refuses both saving and submitting while no service company is
 * picked. A customer and one unsubmitted visit are seeded on the server, and the visit is opened
 * from the records tab. Its department is then changed, so a real edit is pending. Save and apply
 * must each end in the same toast, and the server's visit must keep its seeded department and stay
 * unsubmitted.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import android.widget.EditText
import app.clock.item.DeptItem
import app.clock.item.EmptyItem
import cn.garvovia.hms.galtatix.promotion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitEditRulesTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun savingOrSubmittingWithoutAServiceCompanyAsksForOneAndSendsNothing() {
        val branch = server.visits.addCustomer("仁和医院", 31.23, 121.47)
        // The visit is created inside the seed lambda, which runs once the user exists. It is kept
        // here so the test can later read the same object the server holds.
        lateinit var visit: StandInVisit
        val main = VisitSession.start(server) { user ->
            visit = StandInVisit(1, user, branch, "2026-12-10 09:00:00").apply {
                address = "人民大道200号"; purposes = listOf(1); focus = listOf(1); dept = "内科"; visitorCount = "2"; effect = 2
            }
            server.visits.visits.add(visit)
        }
        VisitSession.tapRow(VisitSession.records(main), "人民大道200号")
        val edit = AppSession.open<VisitEditActivity>(AppSession.nextStarted())
        val rows = edit.binding.rvClock
        // A real change is typed in so that the final department check proves the refused save
        // sent nothing.
        VisitSession.row<DeptItem>(rows).findViewById<EditText>(R.id.promotion_et_input)!!.setText("骨科")

        // Resetting clears earlier toasts, so the wait below matches only a toast raised by this
        // click.
        ShadowToast.reset()
        VisitSession.row<EmptyItem>(rows).findViewById<View>(R.id.promotion_tv_save)!!.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择服务推广公司", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        VisitClocking.pause()
        VisitSession.row<EmptyItem>(rows).findViewById<View>(R.id.promotion_tv_apply)!!.performClick()
        // Apply first opens a confirm popup on the decor view, and only its confirm button goes on
        // to the company check.
        Screens.waitUntil { edit.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        edit.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择服务推广公司", ShadowToast.getTextOfLatestToast())
        // The server's object still holds the seeded department and no submitted flag, so neither
        // click reached the server.
        assertEquals("内科", visit.dept)
        assertFalse(visit.submitted)
    }
}
