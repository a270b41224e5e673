/*
 * Checks the message list and the bottom badge. The set-up has one read system notice and two
 * unread invitations. The badge and the head card must show 2 unread, and the newer invitation
 * must be listed before the older one. The read notice must be reachable by scrolling.
 */
package cn.garvovia.hms.galtatix.message.page.message

import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.message.MessageTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.messages
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MessageTabTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun tabShowsLatestNoticesAndUnreadCountWithTheBottomBadge() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // Marked read, so it is left out of the unread count of 2.
        server.messages.add(user, 1, "系统维护通知", "今晚停机维护").read = true
        server.messages.add(user, 2, "企业邀请", "华东医药邀请您加入")
        server.messages.add(user, 2, "企业邀请二", "浙江医药邀请您加入")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))

        val list = MessageTab.open(main, 4)
        val badge = MessageTab.badge(main)
        Screens.waitUntil { badge.isShown && badge.text == "2" }
        val shown = Screens.texts(list)
        // the head card shows the count; the notices follow newest first
        assertTrue(shown.toString(), "2" in shown)
        // indexOf gives -1 for a missing text, so this range check fails if either invitation is
        // absent, or if the newer one does not come before the older one.
        assertTrue(shown.toString(), shown.indexOf("企业邀请二") in 0 until shown.indexOf("企业邀请"))
        // Position 3 is the last of the four rows; scrolling makes the list bind it so its text
        // can be found.
        list.scrollToPosition(3)
        Screens.waitUntil { "系统维护通知" in Screens.texts(list) }
    }
}
