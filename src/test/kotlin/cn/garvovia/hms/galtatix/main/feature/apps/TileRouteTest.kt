/*
 * Checks the open path of a home tile. With real-name status set on the server profile and a
 * current company assigned, tapping the promotion tile must start PromotionHomeActivity. It uses
 * the same set-up as the company and real-name gate tests, but with both conditions met.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.promotion.page.home.PromotionHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.companies
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TileRouteTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun withRealNameAndACompanyTheTileOpensItsRoute() {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).idcardStatus = 3
        server.companies.current[user] = server.companies.add("杭州一号医药")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val b = HomeTabTest.appsFragment(main).bodyBinding
        // Tapping before both the real-name flag and the company name are loaded would reach a
        // gate instead of the route.
        Screens.waitUntil { AppContextHolder.userInfo.isRealName() && b.tvCompany.text == "杭州一号医药" }
        b.tvPromotion.performClick()
        assertEquals(PromotionHomeActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
