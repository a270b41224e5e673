/*
 * Binds and then unbinds WeChat from settings. The server is told which openid an auth code maps
 * to. WechatStandIn.install runs before the tap, so the app's auth request can be taken and
 * answered with that code, and the answer is opened as an activity. Binding shows a name and
 * stores the openid on the user. Tapping again and confirming shows the unbound label and sets
 * openid to an empty string.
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
class WechatBindTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun openSettings(): SettingActivity =
        AppSession.openSettings(AppSession.open(AppSession.startLoggedIn(server)))

    @Test
    fun wechatIsBoundWithTheCodeWechatGivesThenUnbound() {
        // addUser returns the server's own user object, and the openid assertions read that object
        // directly.
        val user = server.accounts.addUser("13800000001", "abc123")
        server.accounts.wechatCodes["wx-code-9"] = "wx-openid-9"
        val settings = openSettings()
        WechatStandIn.install()
        settings.bodyBinding.llWechat.performClick()
        AppSession.open<Activity>(WechatStandIn.answer(WechatStandIn.takeAuthRequest(), "wx-code-9"))
        // Waiting for the shown name first means the bind has finished on screen before the
        // server's openid is checked.
        Screens.waitUntil { settings.bodyBinding.tvWechatName.text.toString() == "微信用户id-9" }
        assertEquals("wx-openid-9", user.openid)

        settings.bodyBinding.llWechat.performClick()
        Screens.dialog()!!.findViewById<TextView>(cn.garvovia.hms.galtatix.common.R.id.btn_pos)!!.performClick()
        Screens.waitUntil { settings.bodyBinding.tvWechatName.text.toString() == "未绑定" }
        assertEquals("", user.openid)
    }
}
