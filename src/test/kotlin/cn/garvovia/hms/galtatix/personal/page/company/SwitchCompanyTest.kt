/*
 * Checks switching company. A user with a real name and idcardStatus 3, who belongs to two
 * companies, taps the company row and picks the second company in the list. The list screen must
 * then close, the server must record that company as current, and the Apps tab must show its name.
 */
package cn.garvovia.hms.galtatix.personal.page.company

import android.widget.TextView
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.StandInUser
import standin.accounts
import standin.companies
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SwitchCompanyTest {

    private val server = StandInServer().start()
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    @Test
    fun pickingACompanySwitchesToItAndTheHomeTabShowsIt() {
        // A real name and status 3 are set so the company row opens the list, not the real-name
        // dialog that CompanyNeedsRealNameTest meets.
        server.personal.profile(user).apply { realname = "王五"; idcardStatus = 3 }
        listOf("甲公司", "乙公司").forEach { server.companies.join(user, server.companies.add(it)) }
        val main = PersonalStart.tapCompanyRow(server)
        val page = AppSession.open<CompanyActivity>(AppSession.nextStarted())
        val list = page.bodyBinding.listView
        // Once position 1 is bound, both rows are present.
        Screens.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("乙公司", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_company_name)!!.text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The screen finishing marks the end of the switch, so the server check that follows
        // cannot run early.
        Screens.waitUntil { page.isFinishing }
        assertEquals("乙公司", server.companies.current[user]!!.name)

        main.binding.tablayout.getTabAt(MainActivity.TAB_APP)!!.select()
        val home = main.supportFragmentManager.fragments.filterIsInstance<AppsFragment>().first()
        // The home tab's company label must follow the switch once that tab is selected.
        Screens.waitUntil { home.bodyBinding.tvCompany.text.toString() == "乙公司" }
    }
}
