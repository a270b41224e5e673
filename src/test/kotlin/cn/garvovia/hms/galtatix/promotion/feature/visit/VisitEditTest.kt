/*
 * Walks one visit through the edit screen: it is edited, saved, and then submitted. The visit is
 * seeded with every field filled, opened from the records tab, and given a new department and
 * remarks. A service company is picked in VisitCSOActivity, and the pick is handed back with
 * PersonalStart.returnResult. Save must store the edits and the company's organization id but
 * leave the visit unsubmitted. Only the apply step, confirmed in the popup, sets the submitted
 * flag.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import android.widget.EditText
import app.clock.item.DeptItem
import app.clock.item.EmptyItem
import app.clock.item.RemarksItem
import app.clock.item.VisitCsoItemHolder
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.promotion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class VisitEditTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aVisitIsEditedSavedAndThenSubmitted() {
        val branch = server.visits.addCustomer("仁和医院", 31.23, 121.47)
        lateinit var visit: StandInVisit
        // Every field is filled when seeded. This lets the save pass its checks, and the untouched
        // fields can be compared after saving.
        val main = VisitSession.start(server) { user ->
            visit = StandInVisit(1, user, branch, "2026-12-10 09:00:00").apply {
                address = "人民大道200号"; latitude = 31.23; longitude = 121.47; purposes = listOf(1); focus = listOf(1)
                dept = "内科"; visitorCount = "2"; effect = 2; remarks = "初次拜访"
            }
            server.visits.visits.add(visit)
        }
        VisitSession.tapRow(VisitSession.records(main), "人民大道200号")
        val edit = AppSession.open<VisitEditActivity>(AppSession.nextStarted())
        val rows = edit.binding.rvClock

        VisitSession.row<DeptItem>(rows).findViewById<EditText>(R.id.promotion_et_input)!!.setText("骨科")
        VisitSession.row<RemarksItem>(rows).findViewById<EditText>(R.id.promotion_et_input)!!.setText("复访")
        // Tapping the company row starts VisitCSOActivity. The test opens that started intent
        // itself, picks the session's company by name, and delivers the picker's result back to
        // the edit screen.
        VisitSession.row<VisitCsoItemHolder>(rows).performClick()
        val providers = AppSession.open<VisitCSOActivity>(AppSession.nextStarted())
        VisitSession.tapRow(providers.binding.rvCompany, VisitSession.company.name)
        PersonalStart.returnResult(edit, providers)

        ShadowToast.reset()
        VisitSession.row<EmptyItem>(rows).findViewById<View>(R.id.promotion_tv_save)!!.performClick()
        // The wait is on the exact success text, not on any toast, so it cannot be met by an
        // unrelated message.
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertEquals("骨科" to "复访", visit.dept to visit.remarks)
        // Purposes and effect were not touched on screen, so the save must send them back
        // unchanged.
        assertEquals(listOf(1) to 2, visit.purposes to visit.effect)
        // The visit stores the organization id of the company VisitSession.start created, not the
        // name shown in the picker row.
        assertEquals(VisitSession.company.organizationId, visit.csoId)
        assertFalse(visit.submitted)

        VisitSession.row<EmptyItem>(rows).findViewById<View>(R.id.promotion_tv_apply)!!.performClick()
        Screens.waitUntil { edit.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        edit.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        // A successful submit finishes the screen, so the submitted flag is read only after
        // isFinishing turns true.
        Screens.waitUntil { edit.isFinishing }
        assertTrue(visit.submitted)
    }
}
