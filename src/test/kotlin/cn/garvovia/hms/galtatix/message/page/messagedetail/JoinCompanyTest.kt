/*
 * Follows an invitation from the Messages tab to joining a company. The invitation row opens
 * MessageDetailActivity, and the add button asks for confirmation in a popup. Confirming joins the
 * company on the server and disables the button with the joined text. The company list, opened
 * from the home tab, must then show the company. Before the confirm tap, the server must hold no
 * company for the user.
 */
package cn.garvovia.hms.galtatix.message.page.messagedetail

import android.view.View
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.message.MessageTab
import cn.garvovia.hms.galtatix.message.R
import cn.garvovia.hms.galtatix.personal.page.company.CompanyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.companies
import standin.messages
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class JoinCompanyTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun invitationDetailAsksToConfirmThenJoinsAndTheCompanyListHasIt() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // Gives the profile a real name and the same idcardStatus that the home-tile tests use for
        // a verified user.
        server.personal.profile(user).apply { realname = "王五"; idcardStatus = 3 }
        val company = server.companies.add("华东医药")
        // The company is attached to the message, which links the invitation to the company that
        // the join adds.
        server.messages.add(user, 2, "企业邀请", "华东医药邀请您加入", company)
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))

        // The two rows are the head card and this message, so child 1 is the invitation.
        MessageTab.open(main, 2).getChildAt(1).performClick()
        val detail = AppSession.open<MessageDetailActivity>(AppSession.nextStarted())
        Screens.waitUntil { detail.binding.messageContent.text.toString() == "华东医药邀请您加入" }
        assertEquals("企业邀请", detail.binding.messageTitle.text.toString())
        detail.binding.btAdd.performClick()
        val decor = detail.window.decorView
        Screens.waitUntil { decor.findViewById<View>(cn.welvebex.hms.ui.R.id.pop_confirm) != null }
        assertTrue("确定加入该公司吗？" in Screens.texts(decor))
        // Nothing has been joined yet, so opening the popup alone must not change the server.
        assertTrue(server.companies.of(user).isEmpty())

        decor.findViewById<View>(cn.welvebex.hms.ui.R.id.pop_confirm)!!.performClick()
        // The disabled button signals that the join reply has been handled.
        Screens.waitUntil { !detail.binding.btAdd.isEnabled }
        assertEquals(detail.getString(R.string.message_message_detail_has_join), detail.binding.btAdd.text.toString())
        assertEquals(listOf(company), server.companies.of(user))

        // Switches to the home tab by index, then taps the company name, which starts
        // CompanyActivity.
        main.binding.tablayout.getTabAt(MainActivity.TAB_APP)!!.select()
        main.supportFragmentManager.fragments.filterIsInstance<AppsFragment>().first().bodyBinding.tvCompany.performClick()
        val companies = AppSession.open<CompanyActivity>(AppSession.nextStarted())
        // Polled because the list fills only after the activity has opened.
        Screens.waitUntil { "华东医药" in Screens.texts(companies.bodyBinding.listView) }
    }
}
