/*
 * Runs a full visit clock-in and submission. A customer and a provider are added, and the provider
 * is joined to the session's user as the page opens on a known street. Every required item and the
 * remarks are filled. Clock-in must succeed, and the server's visit must hold the branch, address,
 * purpose and focus ids, department, count, rating, remarks and one picture. The success screen
 * then opens the provider list, whose picked row comes back as an activity result, and applying
 * must submit the visit to that provider.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.clock.item.RemarksItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.companies
import standin.visits
import testsupport.AppSession
import testsupport.StandInGeocoder

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [StandInGeocoder::class])
class VisitClockTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aVisitIsClockedInWithEveryItemAndSubmittedToTheChosenProviderFromTheSuccessScreen() {
        val hospital = server.visits.addCustomer("仁和医院", 31.2304, 121.4737)
        val provider = server.companies.add("华南医药")
        val clocking = VisitClocking.open(server, "上海市黄浦区人民大道200号") { server.companies.join(it, provider) }
        clocking.fillRequired(hospital)
        clocking.type<RemarksItem>("介绍新品")

        assertEquals("打卡成功", clocking.clockIn())
        val visit = server.visits.visits.single()
        assertEquals(hospital, visit.branch)
        assertEquals("上海市黄浦区人民大道200号", visit.address)
        // Purpose and focus are stored as option ids. The second star from the best, tapped by
        // rate(1), is stored as effect 3.
        assertEquals(listOf(2), visit.purposes)
        assertEquals(listOf(1), visit.focus)
        assertEquals("心内科" to "3", visit.dept to visit.visitorCount)
        assertEquals(3, visit.effect)
        assertEquals("介绍新品", visit.remarks)
        assertEquals(1, visit.pictures.size)

        val success = AppSession.open<ClockSuccessActivity>(VisitSession.started(ClockSuccessActivity::class.java))
        Screens.waitUntil { success.binding.tvAddress.text.toString() == "上海市黄浦区人民大道200号" }
        success.binding.ctlCso.performClick()
        val csos = AppSession.open<VisitCSOActivity>(VisitSession.started(VisitCSOActivity::class.java))
        VisitSession.tapRow(csos.binding.rvCompany, provider.name)
        assertTrue(csos.isFinishing)
        // Robolectric does not pass the result back by itself, so the provider screen's result
        // code and intent are handed to the success activity by hand.
        shadowOf(success).receiveResult(csos.intent, shadowOf(csos).resultCode, shadowOf(csos).resultIntent)
        Screens.waitUntil { success.binding.tvCso.text == provider.name }
        success.binding.tvApply.performClick()
        Screens.waitUntil { success.isFinishing }
        assertTrue(visit.submitted)
        assertEquals(provider.organizationId, visit.csoId)
    }
}
