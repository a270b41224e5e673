/*
 * Drives the phone-change page against a StandInServer. A logged-in user opens it from settings,
 * enters a new number, requests a code, enters that code and confirms. The server's account must
 * then hold the new number. The page then hands over to the login screen, and logging in with the
 * new number and the old password must reach MainActivity. The change is therefore checked twice:
 * on the server's user object and through a real login.
 */
package cn.garvovia.hms.galtatix.account.page.phone

import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.accounts
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChangePhoneTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun fromSettingsANewPhoneWithItsCodeReplacesTheOldOne() {
        // The returned user object is read again at the end, since its phone field is what the
        // change must update on the server side.
        val user = server.accounts.addUser("13800000001", "abc123")
        val settings = AppSession.openSettings(AppSession.open<MainActivity>(AppSession.startLoggedIn(server)))
        settings.bodyBinding.llPhone.performClick()
        val page = AppSession.open<ChangePhoneActivity>(AppSession.nextStarted())
        val b = page.bodyBinding

        b.phoneEdit.setText("13900000002")
        b.codeView.performClick()
        // the code is taken once the app has the server's answer (its success toast)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.account_login_send_code_success) }
        // The code is read from the server's account store for the new number, so it matches
        // whatever the send request produced.
        b.codeEdit.setText(server.accounts.code("13900000002", 6))
        b.sureButton.performClick()
        // Waiting for the sure-hint toast, not just the click, ensures the server has answered
        // before user.phone is read.
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.account_change_phone_sure_hint) }
        assertEquals("13900000002", user.phone)

        // After a successful change the app starts the login screen, which is opened from the next
        // started intent.
        val login = AppSession.open<LoginActivity>(AppSession.nextStarted())
        AppSession.loginWithPassword(login, "13900000002", "abc123")
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
