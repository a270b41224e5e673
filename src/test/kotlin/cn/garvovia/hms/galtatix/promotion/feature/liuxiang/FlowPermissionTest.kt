/*
 * Checks that the flow tile on the home apps tab starts FlowActivity only for a user the server
 * permits. The user is given a current company and a profile status, and the test waits until the
 * tab shows that company and the app reports real-name status. That way the first tap cannot be
 * refused for another reason. Without permission the tap only toasts. After the server grants
 * permission, a second tap starts FlowActivity.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.companies
import standin.flow
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FlowPermissionTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theFlowTileOpensTheSearchOnlyForAUserWithPermission() {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).idcardStatus = 3
        server.companies.current[user] = server.companies.add("杭州一号医药")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        Screens.waitUntil { main.supportFragmentManager.fragments.any { it is AppsFragment && it.view != null } }
        val b = main.supportFragmentManager.fragments.filterIsInstance<AppsFragment>().first().bodyBinding
        Screens.waitUntil { b.tvCompany.text == "杭州一号医药" && AppContextHolder.userInfo.isRealName() }

        ShadowToast.reset()
        b.tvFlow.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "您暂无流向查询权限" }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // only component-less system requests (the home tab's permission request) were started
        assertNull(generateSequence { app.nextStartedActivity }.firstOrNull { it.component != null })

        // The grant is made on the server between the two taps. No screen is reopened before the
        // second tap.
        server.flow.permitted.add(user)
        Thread.sleep(900) // the tile ignores a second tap within 800 ms
        b.tvFlow.performClick()
        assertEquals(FlowActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
