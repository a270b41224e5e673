/*
 * Test helper that reaches the Messages tab the way a user does. open selects the tab and polls
 * until the MessageFragment's list holds the expected number of rows. badge reads the unread
 * counter from the tab's custom view. Both look the tab up by MainActivity.TAB_MESSAGE.
 */
package cn.garvovia.hms.galtatix.message

import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView
import cn.garvovia.hms.galtatix.message.page.message.MessageFragment
import standin.Screens

/** The home screen's Messages tab, selected as the user does. */
object MessageTab {

    /** Selects the tab and returns its list (head card first) once it holds [rows] rows. */
    fun open(main: MainActivity, rows: Int): RecyclerView {
        main.binding.tablayout.getTabAt(MainActivity.TAB_MESSAGE)!!.select()
        // Assigned inside the wait so the list found on the last successful poll is the one
        // returned; early polls may find no fragment yet.
        var list: RecyclerView? = null
        Screens.waitUntil {
            val fragment = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull()
            list = fragment?.view?.findViewById(R.id.rv_list)
            // rows includes the head card, so callers pass the number of notices plus one.
            list?.adapter?.itemCount == rows
        }
        return list!!
    }

    /** The unread badge on the bottom tab. */
    fun badge(main: MainActivity): MessageNumView =
        main.binding.tablayout.getTabAt(MainActivity.TAB_MESSAGE)!!.customView!!
            .findViewById(cn.garvovia.hms.galtatix.main.R.id.tv_num)!!
}
