/*
 * Resets a forgotten password from the login screen. In password mode the find-password link opens
 * ChangePasswordActivity, where the user enters the phone, verifies an SMS code and moves to the
 * second page. submit resets toasts, fills both fields, clicks finish, waits for a toast and
 * returns the latest one. A short password, a disallowed character and a mismatch must each be
 * rejected before the matching pair succeeds. The new password must then log in from the login
 * screen that opens.
 */
package cn.garvovia.hms.galtatix.account.page.password

import android.widget.EditText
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
class ForgotPasswordTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aVerifiedPhoneSetsANewPasswordThatThenLogsIn() {
        server.accounts.addUser("13800000005", "old123")
        val login = AppSession.startAtLogin(server)
        login.bodyBinding.passwordImage.performClick()
        login.bodyBinding.findPasswordText.performClick()
        val page = AppSession.open<ChangePasswordActivity>(AppSession.nextStarted())

        // Unlike the settings route, this page asks for the phone, since nobody is logged in.
        page.findViewById<EditText>(R.id.et_phone)!!.setText("13800000005")
        page.findViewById<android.view.View>(R.id.tv_code)!!.performClick()
        Screens.waitUntil { server.accounts.code("13800000005", 4) != null }
        page.findViewById<EditText>(R.id.et_code)!!.setText(server.accounts.code("13800000005", 4))
        page.bodyBinding.nextButton.performClick()
        Screens.waitUntil { page.bodyBinding.pagePager.currentItem == 1 && page.findViewById<EditText>(R.id.et_password) != null }

        fun submit(password: String, again: String): String {
            ShadowToast.reset()
            page.findViewById<EditText>(R.id.et_password)!!.setText(password)
            page.findViewById<EditText>(R.id.et_password_again)!!.setText(again)
            page.bodyBinding.finishLayout.performClick()
            Screens.waitUntil { ShadowToast.shownToastCount() > 0 }
            return ShadowToast.getTextOfLatestToast()
        }
        // Four characters fail the format rule even though both entries match.
        assertEquals(page.getString(R.string.account_change_password_finish_format), submit("ab12", "ab12"))
        // The hyphen fails the letters-and-digits rule even though both entries match.
        assertEquals("只允许输入英文和数字", submit("abc-1234", "abc-1234"))
        // The pair differs only in its last digit, so it fails the match check.
        assertEquals(page.getString(R.string.account_change_password_finish_not_same), submit("new1234", "new1235"))
        assertEquals(page.getString(R.string.account_change_password_finish_success), submit("new1234", "new1234"))

        val again = AppSession.open<LoginActivity>(AppSession.nextStarted())
        AppSession.loginWithPassword(again, "13800000005", "new1234")
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
