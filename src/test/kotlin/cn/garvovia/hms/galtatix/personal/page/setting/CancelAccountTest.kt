/*
 * Checks account cancellation from settings. The dialog's confirm button stays unclickable while a
 * countdown runs. It becomes clickable once the main looper is advanced past the countdown.
 * Tapping it starts the login screen and removes the user from the server. openSettings logs in
 * and opens settings through AppSession.
 */
package cn.garvovia.hms.galtatix.personal.page.setting

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.network4.TokenStore
import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import testsupport.AppSession
import testsupport.WechatStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CancelAccountTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun openSettings(): SettingActivity =
        AppSession.openSettings(AppSession.open(AppSession.startLoggedIn(server)))

    @Test
    fun cancellingTheAccountUnlocksAfterTheCountdownAndRemovesTheUser() {
        val settings = openSettings()
        settings.bodyBinding.llCancellation.performClick()
        val sure = Screens.dialog()!!.findViewById<TextView>(cn.garvovia.hms.galtatix.common.R.id.btn_neg)!!
        assertFalse(sure.isClickable)
        // Advancing the paused main looper by 31 seconds runs the countdown's posted steps without
        // real waiting. The button is checked once before and once after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(sure.isClickable)
        assertEquals(settings.getString(R.string.personal_setting_cancellation_canel), sure.text.toString())
        sure.performClick()
        // The login screen must be the next activity started. No other screen may be started in
        // between.
        assertEquals(LoginActivity::class.java.name, AppSession.nextStarted().component!!.className)
        assertNull(server.accounts.user("13800000001"))
    }
}
