/*
 * Checks what happens when a logged-in user taps a push notification. The test seeds two messages
 * for one user on the StandInServer and opens the main screen. It then delivers a
 * notification-opened intent straight to the app's push service, as the SDK would. A payload of
 * type 1 carrying a message id must start the detail screen for that exact message, and a payload
 * of type 2 must start the main screen. Each test instance builds its own server when constructed
 * and stops it after the test.
 */
package cn.garvovia.hms.galtatix.message.page.messagedetail

import android.app.Service
import android.content.Intent
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.jpush.android.service.JPushMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.messages
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushTapTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /** Delivers a tapped notification to the app's push service (found by its manifest action), as the SDK does. */
    private fun tap(extras: String) {
        val app = RuntimeEnvironment.getApplication()
        val query = Intent(JPushMessageService.ACTION_SERVICE_MESSAGE).setPackage(app.packageName)
        // single() fails the test unless exactly one service in the app's package answers this
        // action, so the service class never has to be named in the test.
        val info = app.packageManager.queryIntentServices(query, 0).single().serviceInfo
        val intent = Intent(query).setClassName(info.packageName, info.name)
            .putExtra(JPushMessageService.EXTRA_KIND, JPushMessageService.KIND_NOTIFICATION_OPENED)
            .putExtra(JPushMessageService.EXTRA_NOTIFICATION_TITLE, "企业邀请")
            .putExtra(JPushMessageService.EXTRA_ALERT, "您有一条新消息")
            .putExtra(JPushMessageService.EXTRA_EXTRA, extras)
        // The class is found by name at run time, so the cast to Class<Service> is unchecked.
        // startCommand then runs onStartCommand with flags 0 and start id 1, which is where the
        // app handles the tap.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().startCommand(0, 1)
    }

    @Test
    fun tapWithAMessageIdOpensItsDetailAndOtherwiseTheMainScreen() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // A decoy of the same type, added first, so a detail screen that picked the wrong message
        // would fail the title check.
        server.messages.add(user, 2, "企业邀请", "浙江医药邀请您加入")
        val message = server.messages.add(user, 2, "推送的邀请", "华东医药邀请您加入")
        AppSession.open<MainActivity>(AppSession.startLoggedIn(server))

        tap("{\"type\":1,\"value\":\"${message.id}\"}")
        val detail = AppSession.open<MessageDetailActivity>(AppSession.nextStarted())
        // The title arrives only after a server round trip, so the test polls rather than
        // asserting at once.
        Screens.waitUntil { detail.binding.messageTitle.text.toString() == "推送的邀请" }
        assertEquals("华东医药邀请您加入", detail.binding.messageContent.text.toString())

        tap("{\"type\":2}")
        // Only the class of the started activity is checked here; the main screen is not opened
        // again.
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
