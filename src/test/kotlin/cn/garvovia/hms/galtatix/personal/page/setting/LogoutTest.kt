/*
 * Logs in, opens settings from the personal tab by its label, and logs out through the
 * confirmation dialog. The test checks that the settings screen lists its five entries. It checks
 * that the dialog shows exactly the cancel and log-out labels, in that order. After confirming,
 * the login screen starts, the server holds no token for the user, and TokenStore's token is null
 * or empty.
 */
package cn.garvovia.hms.galtatix.personal.page.setting

import android.app.Activity
import android.os.Looper
import app.network4.TokenStore
import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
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
class LogoutTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun loggingOutEndsTheSessionAndOpensTheLoginScreen() {
        val tab = AppSession.personalTab(AppSession.open(AppSession.startLoggedIn(server)))
        RecordFilling.click(tab.view, "设置")
        val settings: SettingActivity = AppSession.open(AppSession.nextStarted())
        val user = server.accounts.user("13800000001")!!
        val screen = settings.window.decorView
        assertTrue(Screens.texts(screen).containsAll(listOf("修改密码", "更换手机号", "微信绑定", "注销账号", "退出登录")))
        // The same label appears on the settings screen and on the dialog's confirm button. Each
        // click is therefore scoped to its own root: the settings decor view here, the dialog's
        // decor view below.
        RecordFilling.click(screen, "退出登录")
        val dialog = Screens.dialog()!!.window!!.decorView
        assertEquals(listOf("取消", "退出登录"), Screens.texts(dialog))
        RecordFilling.click(dialog, "退出登录")
        assertEquals(LoginActivity::class.java.name, AppSession.nextStarted().component!!.className)
        assertNull(server.accounts.tokenOf(user))
        assertTrue(TokenStore.token.isNullOrEmpty())
    }
}
