// Shared steps of the record-filling tests: opening a record screen logged in, finding and using the
// views the question cards show.
package cn.garvovia.hms.galtatix.promotion.page

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpNoneFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import testsupport.AppSession

/**
 * Holds no state. Each helper works on the views, screens or server passed in.
 */
object RecordFilling {

    /** Logs in and opens [screen] with [protocol], as the screen that starts it does. */
    fun <T : Activity> open(server: StandInServer, screen: Class<T>, protocol: PageProtocol): T {
        // Login runs first, but the main screen intent it returns is not opened. The record screen
        // starts straight from its own intent.
        AppSession.startLoggedIn(server)
        val intent = RouterNavigator.attachProtocol(Intent(RuntimeEnvironment.getApplication(), screen), protocol)
        return AppSession.open(intent)
    }

    /** The one-page (no-jump) part of a visit record screen, once it is shown. */
    fun noJumpPage(screen: BizRecordActivity) =
        screen.supportFragmentManager.findFragmentByTag(BizRecordViewModel.STATE_JUMP_NONE) as BizJumpNoneFragment?

    fun <T : View> views(root: View?, type: Class<T>): List<T> {
        // Collects matching views depth-first, each parent before its children, in child order.
        val out = ArrayList<T>()
        fun walk(v: View) {
            // A view that is not VISIBLE is skipped together with its whole subtree, whether it is
            // GONE or INVISIBLE.
            if (v.visibility != View.VISIBLE) return
            if (type.isInstance(v)) out.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // A null root gives an empty list. Callers can therefore pass a fragment view that does
        // not exist yet, and get false from shows while waiting.
        root?.let { walk(it) }
        return out
    }

    /**
     * EditText extends TextView, so the edits found here are also searched by shows and click.
     */
    fun edits(root: View?): List<EditText> = views(root, EditText::class.java)

    /**
     * This is a substring match. For example, searching "是" also finds any longer text containing
     * it.
     */
    fun shows(root: View?, text: String): Boolean = views(root, TextView::class.java).any { it.text.toString().contains(text) }

    /** Clicks the view showing [text] (only within its text unless [whole]), or the nearest clickable view holding it. */
    fun click(root: View?, text: String, whole: Boolean = true) {
        // When whole is true the text must equal text exactly, otherwise containing it is enough.
        // first throws NoSuchElementException when no visible view matches.
        var v: View? = views(root, TextView::class.java).first { if (whole) it.text.toString() == text else it.text.contains(text) }
        // The loop climbs through the parents until it finds a clickable view, so a label inside a
        // clickable card clicks the card. If no ancestor is clickable, v ends up null and the !!
        // below throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Taps [field] of [screen]'s card, lets [choose] pick in the picker it opens, and hands the pick back. */
    fun <T : Activity> pick(screen: Activity, field: View, choose: (T) -> Unit) {
        field.performClick()
        // The picker's intent is taken from AppSession's queue. The same intent is passed to
        // receiveResult, so the screen receives the result for the request it made.
        val started = AppSession.nextStarted()
        val picker: T = AppSession.open(started)
        choose(picker)
        // The result code and intent are read only after the picker is finishing, by which point
        // it has set its result.
        Screens.waitUntil { picker.isFinishing }
        shadowOf(screen).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Returns null when no toast has been shown since the last ShadowToast.reset.
     */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
