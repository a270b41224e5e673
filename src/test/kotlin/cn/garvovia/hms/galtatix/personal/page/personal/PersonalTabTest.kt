/*
 * Checks that the Personal tab shows the profile the server keeps. The real name, not the
 * nickname, appears as the name. The phone's middle four digits are masked, so 13800000001 becomes
 * 138****0001. An idcardStatus of 3 shows as the success label.
 */
package cn.garvovia.hms.galtatix.personal.page.personal

import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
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
import standin.accounts
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PersonalTabTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun thePersonalTabShowsTheProfileTheServerKeeps() {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).apply { nickname = "小王"; realname = "王五"; idcardStatus = 3 }
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val b = AppSession.personalTab(main).bodyBinding
        // Waiting on the name covers the profile fetch; the other fields are checked once it has
        // arrived.
        Screens.waitUntil { b.nameText.text.toString() == "王五" }
        assertEquals("138****0001", b.phoneText.text.toString())
        assertEquals(main.getString(R.string.personal_real_name_state_success), b.realNameView.text.toString())
    }
}
