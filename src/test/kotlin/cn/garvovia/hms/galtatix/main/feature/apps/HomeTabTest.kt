/*
 * Checks the home tab against server data. After start, the tab must show the company name and the
 * banner count. A pull-to-refresh after the server's data changes must replace both. A forbidden
 * company must lead to a toast and the no-company label. The companion's appsFragment is shared by
 * the other home-tab tests to reach the fragment only once MainActivity's pager has created it
 * with a view.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import android.view.View
import cn.garvovia.hms.galtatix.main.R
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.companies
import standin.StandInServer
import standin.accounts
import standin.home
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeTabTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theHomeTabShowsTheCompanyAndBannerAndRefreshReloadsThem() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // The current company is whatever this map holds when the app asks, so reassigning it
        // later changes what a refresh loads.
        server.companies.current[user] = server.companies.add("杭州一号医药")
        server.home.banners.add("http://127.0.0.1/none.png")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val apps = appsFragment(main)
        val b = apps.bodyBinding
        Screens.waitUntil { b.tvCompany.text == "杭州一号医药" }
        // The banner is looked up by id from the window's decor view rather than through the
        // fragment's binding.
        val banner = main.window.decorView.findViewById<Banner<*, *>>(cn.garvovia.hms.galtatix.common.R.id.banner)!!
        // Waits until the banner adapter holds exactly the one image added above.
        Screens.waitUntil { banner.adapter?.realCount == 1 }
        assertEquals(View.VISIBLE, (banner.parent as View).visibility)

        server.companies.current[user] = server.companies.add("宁波二号医药")
        server.home.banners.add("http://127.0.0.1/two.png")
        b.mRefresh.autoRefresh()
        // The banner list is appended to, so the count is now 2: the first image plus this one.
        Screens.waitUntil { b.tvCompany.text == "宁波二号医药" && banner.adapter?.realCount == 2 }

        ShadowToast.reset()
        // Marks the current company forbidden, so the next refresh must show the toast and fall
        // back to the common no-company string.
        server.companies.current[user]!!.isForbidden = 1
        b.mRefresh.autoRefresh()
        Screens.waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("您已被该企业禁用", ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.common_no_company), b.tvCompany.text.toString())
    }

    companion object {
        /** The home tab's fragment, once MainActivity's pager has made it. */
        fun appsFragment(main: MainActivity): AppsFragment {
            // The wait checks for the fragment's view as well as the fragment, since callers use
            // bodyBinding right after this returns.
            Screens.waitUntil { main.supportFragmentManager.fragments.any { it is AppsFragment && it.view != null } }
            return main.supportFragmentManager.fragments.first { it is AppsFragment } as AppsFragment
        }
    }
}
