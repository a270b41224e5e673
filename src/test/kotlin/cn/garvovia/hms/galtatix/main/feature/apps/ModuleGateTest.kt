/*
 * Checks the tile gate for a user who has a company but no real-name verification. Tapping a tile
 * must open a dialog whose texts include the personal change-company title string. Its positive
 * button must start RealNameActivity. The wait on the company name makes sure home data has loaded
 * before the tap.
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
class ModuleGateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun withoutRealNameATileLeadsToRealNameVerification() {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.companies.current[user] = server.companies.add("杭州一号医药")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val b = HomeTabTest.appsFragment(main).bodyBinding
        Screens.waitUntil { b.tvCompany.text == "杭州一号医药" }
        b.tvVisit.performClick()
        // Polled because the dialog may appear only after the click returns.
        Screens.waitUntil { Screens.dialog() != null }
        val dialog = Screens.dialog()!!
        // The title is searched among all texts in the dialog's decor view rather than in one
        // specific view.
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(main.getString(R.string.personal_change_company_dialog_title)))
        dialog.findViewById<TextView>(R.id.btn_pos)!!.performClick()
        // Only the started intent's component class is checked; the real-name page itself is not
        // opened.
        assertEquals(RealNameActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
