/*
 * Checks that a 401 from the server returns the user to the login screen on every expiry, not only
 * the first. expire clears all server sessions and runs the change-phone flow up to its confirm
 * click, which the server answers with 401. The app toasts the server's message and starts
 * LoginActivity, which expire returns opened. The test expires a logged-in session, checks the
 * login screen's explanation, logs in again and expires the new session.
 */
package cn.garvovia.hms.galtatix.account.page.login

import cn.garvovia.hms.galtatix.account.page.phone.ChangePhoneActivity
import android.content.Intent
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.accounts
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ExpiredLoginTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun eachExpiredSessionBringsTheUserBackToTheLoginScreen() {
        AppSession.startLoggedIn(server)
        val login = expire()
        // the login screen says why it opened
        Screens.waitUntil { "您的账号登录已失效，请重新登录" in Screens.texts(login.window.decorView) }
        // a new session's expiry opens the login screen again
        AppSession.loginWithPassword(login, "13800000001", "abc123")
        // Takes the MainActivity start left by the login, so the nextStarted in expire sees the
        // login screen.
        AppSession.nextStarted()
        expire()
    }

    /** Ends the server's sessions and makes a call (change phone) that the server answers with 401. */
    private fun expire(): LoginActivity {
        // The send-code call still succeeds afterwards; only the confirm call gets 401.
        server.accounts.sessions.clear()
        val page = AppSession.open<ChangePhoneActivity>(Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity::class.java))
        page.bodyBinding.phoneEdit.setText("13800000009")
        page.bodyBinding.codeView.performClick()
        // the code is taken once the app has the server's answer (its success toast)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.account_login_send_code_success) }
        page.bodyBinding.codeEdit.setText(server.accounts.code("13800000009", 6))
        // Reset so the wait below sees only the toast raised by the confirm.
        ShadowToast.reset()
        page.bodyBinding.sureButton.performClick()

        val intent = AppSession.nextStarted()
        // the server's message is toasted
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" }
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return AppSession.open(intent)
    }
}
