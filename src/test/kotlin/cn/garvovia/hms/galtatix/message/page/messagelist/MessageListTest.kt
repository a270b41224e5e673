/*
 * Walks the company-message list reached from the message tab. Twenty type-2 messages and one
 * type-1 message are seeded, and the company card on the tab's head is tapped. The test then
 * watches the list fill page by page, marks everything read with a single title-bar action, and
 * opens the system list. That list has nothing to show, so it must display the empty page and
 * never attach an adapter, even though one type-1 message exists.
 */
package cn.garvovia.hms.galtatix.message.page.messagelist

import android.view.View
import android.widget.TextView
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.message.MessageTab
import cn.garvovia.hms.galtatix.message.R
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MessageListTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun companyMessagesLoadPageByPageAndOtherTypesShowTheEmptyPage() {
        val user = server.accounts.addUser("13800000001", "abc123")
        // Twenty messages is more than one page, so a second load can be seen: 15 arrive first and
        // the remaining 5 after scrolling.
        for (i in 1..20) server.messages.add(user, 2, "企业邀请$i", "邀请您加入企业$i")
        server.messages.add(user, 1, "系统通知", "不在企业消息里")
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        // the tab: the head card and the server's 10 latest notices
        val head = MessageTab.open(main, 11).getChildAt(0)

        head.findViewById<View>(R.id.fl_company)!!.performClick()
        val company = AppSession.open<MessageListActivity>(AppSession.nextStarted())
        val rows = company.binding.rvList
        // the first page: 15 messages and the footer
        Screens.waitUntil { rows.adapter?.itemCount == 16 }
        assertFalse(company.binding.msgEmpty.root.isShown)
        // Scrolling to position 15, the footer, asks for the next page. The count then reaches 21:
        // the 16 already there plus 5 more rows.
        rows.smoothScrollToPosition(15)
        Screens.waitUntil { rows.adapter?.itemCount == 21 }
        rows.scrollToPosition(20)
        // The test scrolls to the end and waits for the first-added title among the visible rows,
        // proving that the whole second page was rendered.
        Screens.waitUntil { "企业邀请1" in Screens.texts(rows) }
        // the title bar holds one 全部已读, which marks every message read
        val allRead = company.getString(R.string.message_all_read)
        // Texts are counted across the whole window, so a second 全部已读 anywhere on the screen would
        // fail the test.
        assertEquals(1, Screens.texts(company.window.decorView).count { it == allRead })
        RecordFilling.click(company.window.decorView, allRead)
        // The test waits for the server first, then for the UI. The first row's title must lose
        // its left compound drawable, which serves as the unread mark.
        Screens.waitUntil { server.messages.unread(user) == 0 }
        Screens.waitUntil { rows.getChildAt(0).findViewById<TextView>(R.id.tv_message_title)!!.compoundDrawables[0] == null }

        head.findViewById<View>(R.id.fl_system)!!.performClick()
        val system = AppSession.open<MessageListActivity>(AppSession.nextStarted())
        Screens.waitUntil { system.binding.msgEmpty.root.isShown }
        // A null adapter shows that the empty page replaces the list, rather than an empty adapter
        // being attached.
        assertNull(system.binding.rvList.adapter)
    }
}
