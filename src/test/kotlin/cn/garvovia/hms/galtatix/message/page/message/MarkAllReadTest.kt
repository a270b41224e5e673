/*
 * Checks the head card's all-read action. With two unread invitations the badge shows 2. Tapping
 * all read must bring the server's unread count to 0, hide the badge and the head card's count,
 * and remove the unread marker drawn at the left of a row's title.
 */
package cn.garvovia.hms.galtatix.message.page.message

import android.view.View
import android.widget.TextView
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.message.MessageTab
import cn.garvovia.hms.galtatix.message.R
import org.junit.After
import org.junit.Assert.assertNull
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
class MarkAllReadTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun allReadDropsTheUnreadCountOnTheServerAndOnScreen() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // Two unread messages plus the head card make the three list rows opened below.
        for (i in 1..2) server.messages.add(user, 2, "企业邀请$i", "邀请您加入企业$i")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val list = MessageTab.open(main, 3)
        val badge = MessageTab.badge(main)
        Screens.waitUntil { badge.isShown && badge.text == "2" }
        // Child 0 is the head card; this same view is checked again after the tap.
        val head = list.getChildAt(0)

        head.findViewById<View>(R.id.tv_all_read)!!.performClick()
        Screens.waitUntil { server.messages.unread(user) == 0 && !badge.isShown }
        Screens.waitUntil { !head.findViewById<View>(R.id.tv_company_num)!!.isShown }
        // the rows lose their unread marker
        assertNull(list.getChildAt(1).findViewById<TextView>(R.id.tv_message_title)!!.compoundDrawables[0])
    }
}
