/*
 * Changes a logged-in user's password from settings. The settings password row opens
 * ChangePasswordActivity: its first page verifies an SMS code, and its second takes the new
 * password twice. After the success toast the app opens LoginActivity, and logging in with the new
 * password must reach MainActivity.
 */
package cn.garvovia.hms.galtatix.account.page.password

import android.view.View
import android.widget.EditText
import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.setting.SettingActivity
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
class ChangePasswordTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun fromSettingsTheVerifiedUserSetsANewPasswordThatThenLogsIn() {
        val settings = AppSession.openSettings(AppSession.open<MainActivity>(AppSession.startLoggedIn(server)))
        settings.bodyBinding.llPassword.performClick()
        val page = AppSession.open<ChangePasswordActivity>(AppSession.nextStarted())

        // The code view is waited for because it is not present as soon as the activity opens.
        Screens.waitUntil { page.findViewById<View>(R.id.tv_code) != null }
        // No phone is typed: the code goes to the logged-in user's number, 13800000001.
        page.findViewById<View>(R.id.tv_code)!!.performClick()
        // Waits until the server has recorded the sent code.
        Screens.waitUntil { server.accounts.code("13800000001", 5) != null }
        page.findViewById<EditText>(R.id.et_code)!!.setText(server.accounts.code("13800000001", 5))
        page.bodyBinding.nextButton.performClick()
        // Waits for both the pager on page 1 and that page's password field before typing.
        Screens.waitUntil { page.bodyBinding.pagePager.currentItem == 1 && page.findViewById<EditText>(R.id.et_password) != null }
        page.findViewById<EditText>(R.id.et_password)!!.setText("new1234")
        page.findViewById<EditText>(R.id.et_password_again)!!.setText("new1234")
        page.bodyBinding.finishLayout.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.account_change_password_finish_success) }

        // The next start after success must be the login screen; opening it as LoginActivity fails
        // otherwise.
        val login = AppSession.open<LoginActivity>(AppSession.nextStarted())
        AppSession.loginWithPassword(login, "13800000001", "new1234")
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
