/*
 * Logs in by SMS code. After the send click the countdown must show 60 and then 58, with the
 * success toast shown. Login with no code must toast the empty-code message and send no login
 * request. Entering the code the server issued then opens MainActivity with exactly one session,
 * for that phone.
 */
package cn.garvovia.hms.galtatix.account.page.login

import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class CodeLoginTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theCodeTheServerSentLogsInAfterTheCountdownStarts() {
        val login = AppSession.startAtLogin(server)
        val b = login.bodyBinding
        b.agreeCheck.isChecked = true
        b.phoneEdit.setText("13800000002")
        b.sendCodeView.performClick()
        Screens.waitUntil { b.sendCodeView.text.toString() == login.getString(R.string.account_login_send_code_countdown, "60") }
        assertEquals(login.getString(R.string.account_login_send_code_success), ShadowToast.getTextOfLatestToast())
        // Reaching 58 shows the countdown keeps ticking.
        Screens.waitUntil { b.sendCodeView.text.toString() == login.getString(R.string.account_login_send_code_countdown, "58") }

        ShadowToast.reset()
        b.loginButton.performClick()
        assertEquals(login.getString(R.string.account_login_code_empty), ShadowToast.getTextOfLatestToast())
        // The empty-code check happens in the app, before any request.
        assertFalse("verification_code_registers_login" in server.accounts.requests)

        b.codeEdit.setText(server.accounts.code("13800000002", 3))
        b.loginButton.performClick()
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
        // single() also fails if more than one session exists.
        assertEquals("13800000002", server.accounts.sessions.values.single().phone)
    }
}
