// Starts the app logged in as a real-named user and opens Business records from the home tab's tile, as the
// user does (the tile asks for real-name verification first otherwise).
package cn.garvovia.hms.galtatix.promotion.feature.record

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.BusinessRecordDetailActivity
import cn.garvovia.hms.galtatix.promotion.feature.record.home.BusinessRecordActivity
import cn.garvovia.hms.galtatix.promotion.feature.record.template.TemplateActivity
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.businessRecords
import standin.personal
import testsupport.AppSession

object RecordStart {

    /**
     * The user is set up with a real name and a profile status. The wait on real-name status keeps
     * the tile tap from landing before the app knows the status.
     */
    fun open(server: StandInServer): BusinessRecordActivity {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).apply { realname = "王五"; idcardStatus = 3 }
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        // This lookup re-reads the fragment list on every call, because the apps fragment may not
        // exist yet when the wait starts.
        fun home() = main.supportFragmentManager.fragments.filterIsInstance<AppsFragment>().firstOrNull()
        Screens.waitUntil { home()?.view != null && AppContextHolder.userInfo.isRealName() }
        home()!!.bodyBinding.tvBusinessRecord.performClick()
        return AppSession.open(AppSession.nextStarted())
    }

    /** Opens Business records (or takes the [list] open), taps 新建 and then [template] in the template list; returns the new record's detail. */
    fun newRecord(server: StandInServer, template: String, list: BusinessRecordActivity = open(server)): BusinessRecordDetailActivity {
        list.binding.newRecordText.performClick()
        tapText(AppSession.open<TemplateActivity>(AppSession.nextStarted()).window.decorView, template)
        // The wait assumes the server had no records before: a count of exactly one marks that
        // tapping the template created the record. Only then is the detail screen's intent taken.
        Screens.waitUntil { server.businessRecords.records.size == 1 }
        return AppSession.open(AppSession.nextStarted())
    }

    /** Taps the row (or control) under [root] that shows [text], once it shows. */
    fun tapText(root: View, text: String) {
        Screens.waitUntil { Screens.texts(root).any { it.contains(text) } }
        // Only visible TextViews count, and the first match in depth-first order wins. Matching is
        // by contains, so a longer label that includes text also matches.
        var v: View? = find(root) { it is TextView && it.visibility == View.VISIBLE && it.text.contains(text) }
        // The click may be handled by a row rather than by the text itself, so the loop climbs to
        // the nearest clickable ancestor. If there is none, v ends null and the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Checks the parent before its children, and returns the first match found depth-first, or
     * null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
