/*
 * Logs in a WeChat user already bound to an openid. The server maps wx-code-3 to that openid, and
 * the app must request the snsapi_userinfo scope. Opening the answer intent with the code must
 * start MainActivity, store the user's token with a Bearer prefix and finish the activity that
 * took the answer.
 */
package cn.garvovia.hms.galtatix.account.page.login

import app.network4.TokenStore
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.StandInServer
import standin.accounts
import testsupport.AppSession
import testsupport.WechatStandIn

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WechatLoginTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aKnownWechatUserIsLoggedInWithTheCodeWechatGaveTheApp() {
        val user = server.accounts.addUser("13800000003", openid = "wx-openid-3")
        server.accounts.wechatCodes["wx-code-3"] = "wx-openid-3"
        val login = AppSession.startAtLogin(server)
        WechatStandIn.install()
        login.bodyBinding.agreeCheck.isChecked = true
        login.bodyBinding.wechatImage.performClick()

        // The auth request the app sent when the WeChat button was clicked.
        val req = WechatStandIn.takeAuthRequest()
        assertEquals("snsapi_userinfo", req.scope)
        // entry is whatever activity the answer intent opens; it must finish after handing on the
        // code.
        val entry = AppSession.open<android.app.Activity>(WechatStandIn.answer(req, "wx-code-3"))

        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
        assertEquals("Bearer " + server.accounts.tokenOf(user), TokenStore.token)
        assertEquals(true, entry.isFinishing)
    }
}
