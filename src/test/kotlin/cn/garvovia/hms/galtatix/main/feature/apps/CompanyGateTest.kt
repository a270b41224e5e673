/*
 * Checks that a home tile refuses to open for a user who has real-name status but no current
 * company. The tap must give a toast asking for a company and show no dialog. The test waits until
 * the app has loaded the real-name status and has also called the enterprise-data endpoint, so the
 * gate decides on loaded state rather than on empty defaults.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import android.widget.TextView
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.main.R
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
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
import standin.companies
import standin.personal
import standin.StandInServer
import standin.accounts
import standin.home
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CompanyGateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun withRealNameButNoCompanyATileAsksForACompany() {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).idcardStatus = 3
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val b = HomeTabTest.appsFragment(main).bodyBinding
        // Both conditions are needed, because tapping before the profile or the enterprise call
        // has come back would test the app's empty state, not the gate.
        Screens.waitUntil { AppContextHolder.userInfo.isRealName() && server.home.calls["get_service_enterprise_data"] != null }
        // Reset so a toast shown during startup can't satisfy the assertion below.
        ShadowToast.reset()
        b.tvPromotion.performClick()
        assertEquals("请先选择公司", ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.dialog() == null)
    }
}
