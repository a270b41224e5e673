/*
 * Shared helpers that open the flow screen and drive its search page. openFlow gives the server a
 * permitted user and two business types, logs in, and opens FlowActivity directly. page finds the
 * current child fragment inside the nav host. view looks ids up in that page's view, so both
 * follow whichever page is on screen. openSearch and pickDate wait for each page or dialog to
 * appear or close before touching views.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.promotion.R
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.flow
import testsupport.AppSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The flow search screen, opened after logging in as a user the server lets search. */
object FlowSearchScreen {
    /** Logs in as a user allowed to search and opens the flow screen; returns it once its first list shows. */
    fun openFlow(server: StandInServer): FlowActivity {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.flow.permitted.add(user)
        server.flow.businessTypes.putAll(mapOf(1 to "纯销", 2 to "调拨"))
        AppSession.startLoggedIn(server)
        return AppSession.open(Intent(RuntimeEnvironment.getApplication(), FlowActivity::class.java))
    }

    fun page(flow: FlowActivity): Fragment =
        flow.supportFragmentManager.findFragmentById(R.id.promotion_fcv_nav_flow)!!.childFragmentManager.fragments.last()

    fun <T : View> FlowActivity.view(id: Int): T = page(this).requireView().findViewById(id)!!

    /** Opens the search page and waits for its business-type chips. */
    fun openSearch(flow: FlowActivity): FlexboxLayout {
        Screens.waitUntil { page(flow) is ResultFragment && page(flow).view != null }
        flow.view<View>(R.id.promotion_iv_flow_2search).performClick()
        Screens.waitUntil { page(flow) is SearchFragment && page(flow).view != null }
        val kinds = flow.view<FlexboxLayout>(R.id.promotion_fl_kinds)
        // openFlow sets up two business types, so three children means the chips are built, with
        // one more chip than the types. Tests tap the chips by index.
        Screens.waitUntil { kinds.childCount == 3 }
        return kinds
    }

    /** Opens the date picker from [field], moves its day wheel by [days] and confirms. */
    fun pickDate(flow: FlowActivity, field: Int, days: Int = 0) {
        flow.view<View>(field).performClick()
        Screens.waitUntil { Screens.dialog() != null }
        val dialog = Screens.dialog()!!.window!!.decorView
        if (days != 0) {
            val wheels = ArrayList<NumberPicker>()
            // Walks the dialog depth-first and collects every NumberPicker in layout order. The
            // third one found is used as the day wheel.
            fun walk(v: View) { if (v is NumberPicker) wheels.add(v) else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
            walk(dialog)
            val day = wheels[2]
            // Only the wheel's change listener is called, with the old value and the shifted
            // value. The NumberPicker's own value is not set. For example, days = -1 on value 10
            // reports 10 to 9.
            shadowOf(day).onValueChangeListener.onValueChange(day, day.value, day.value + days)
        }
        dialog.findViewById<TextView>(R.id.tv_submit)!!.performClick()
        // Waiting for the dialog to close lets the next step see the field it filled.
        Screens.waitUntil { Screens.dialog() == null }
    }
}
