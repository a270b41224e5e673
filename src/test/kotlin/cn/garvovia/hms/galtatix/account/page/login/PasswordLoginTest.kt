/*
 * Walks the password login form through each check in the app, then through both server answers.
 * attempt resets toasts, clicks passwordImage, fills the form, clicks login, waits for a toast and
 * returns the latest one. Five bad forms must fail before any request is sent. A wrong password
 * gets the server's error message. The right one gets the success toast, a Bearer token and
 * MainActivity, and the login screen finishes.
 */
package cn.garvovia.hms.galtatix.account.page.login

import app.network4.TokenStore
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.user.R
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
import standin.StandInServer
import standin.accounts
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PasswordLoginTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theFormIsCheckedThenTheServerDecidesAndTheHomeScreenOpens() {
        server.accounts.addUser("13800000001", "abc123")
        val login = AppSession.startAtLogin(server)
        val b = login.bodyBinding
        // The returned text is the latest toast once at least one has appeared since the reset.
        fun attempt(agree: Boolean, phone: String, password: String): String {
            ShadowToast.reset()
            b.passwordImage.performClick()
            b.agreeCheck.isChecked = agree
            b.phoneEdit.setText(phone)
            b.passwordEdit.setText(password)
            b.loginButton.performClick()
            Screens.waitUntil { ShadowToast.shownToastCount() > 0 }
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(login.getString(R.string.account_login_protocol), attempt(false, "13800000001", "abc123"))
        assertEquals(login.getString(R.string.account_login_phone_empty), attempt(true, "", "abc123"))
        // A seven-digit number fails the phone format check.
        assertEquals(login.getString(R.string.account_login_phone_error), attempt(true, "1380000", "abc123"))
        assertEquals(login.getString(R.string.account_password_login_password_empty), attempt(true, "13800000001", ""))
        // The space is neither a letter nor a digit, so the character check rejects it.
        assertEquals("只允许输入英文和数字", attempt(true, "13800000001", "abc 123"))
        // Shows that all five rejections happened in the app, before any request.
        assertTrue(server.accounts.requests.isEmpty())

        assertEquals("账号或密码错误", attempt(true, "13800000001", "abc124"))
        assertEquals(login.getString(R.string.account_login_success), attempt(true, "13800000001", "abc123"))
        val token = server.accounts.tokenOf(server.accounts.user("13800000001")!!)
        assertEquals("Bearer $token", TokenStore.token)
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
        assertTrue(login.isFinishing)
    }
}
