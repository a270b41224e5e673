/*
 * Drives WeChat login for an openid with no account: the server maps code wx-code-4 to it, and the
 * app lands on BindPhoneActivity. The bind form rejects an empty phone, then an empty code, and
 * the server's SMS code finishes the bind. The new user must carry the openid, the stored token
 * must be its server token with a Bearer prefix, MainActivity must start and the bind page must
 * finish.
 */
package cn.garvovia.hms.galtatix.account.page.bind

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
import testsupport.WechatStandIn

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BindPhoneTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun anUnknownWechatUserBindsAPhoneWithAnSmsCodeAndIsLoggedIn() {
        // No user holds this openid, so login must ask for a phone.
        server.accounts.wechatCodes["wx-code-4"] = "wx-openid-4"
        val login = AppSession.startAtLogin(server)
        // Installed before the WeChat button is clicked, so the request sent on the click can be
        // taken.
        WechatStandIn.install()
        login.bodyBinding.agreeCheck.isChecked = true
        login.bodyBinding.wechatImage.performClick()
        AppSession.open<android.app.Activity>(WechatStandIn.answer(WechatStandIn.takeAuthRequest(), "wx-code-4"))

        val bind = AppSession.open<BindPhoneActivity>(AppSession.nextStarted())
        val b = bind.bodyBinding
        // Clears earlier toasts so each assertion reads the one its click caused.
        ShadowToast.reset()
        b.finishButton.performClick()
        assertEquals(bind.getString(R.string.account_login_phone_empty), ShadowToast.getTextOfLatestToast())
        b.phoneEdit.setText("13800000004")
        b.finishButton.performClick()
        assertEquals(bind.getString(R.string.account_login_code_empty), ShadowToast.getTextOfLatestToast())

        b.sendCodeView.performClick()
        // Waits for the server to record the sent code, since sending is asynchronous.
        Screens.waitUntil { server.accounts.code("13800000004", 2) != null }
        b.codeEdit.setText(server.accounts.code("13800000004", 2))
        b.finishButton.performClick()

        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
        val user = server.accounts.user("13800000004")!!
        assertEquals("wx-openid-4", user.openid)
        assertEquals("Bearer " + server.accounts.tokenOf(user), TokenStore.token)
        assertTrue(bind.isFinishing)
    }
}
