// Starts the app logged in as a real-named member of a company (the home tab stores the company's
// organization id, the provider visits are submitted to) and opens the visit screen from the home tab's
// visit tile, as the app does (ARouter's /promotionGroup/VisitMainActivity).
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import com.drake.brv.BindingAdapter
import standin.Screens
import standin.StandInCompany
import standin.StandInServer
import standin.StandInUser
import standin.accounts
import standin.companies
import standin.personal
import testsupport.AppSession

object VisitSession {

    /**
     * start sets this on every call, and tests read its name and organizationId afterwards.
     * Reading it before any start throws UninitializedPropertyAccessException.
     */
    lateinit var company: StandInCompany

    /** Logs in (after [seed] stores the user's data), taps the home tab's visit tile and returns the visit screen. */
    fun start(server: StandInServer, seed: (StandInUser) -> Unit = {}): VisitMainActivity {
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).apply { realname = "王五"; idcardStatus = 3 }
        company = server.companies.add("华东医药")
        server.companies.join(user, company)
        // Setting the current company for the user makes it the context the app picks up at login.
        server.companies.current[user] = company
        // The seed runs before login, so the app's first loads already find the seeded visits.
        seed(user)
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        // The wait lasts until the app holds the company's organization id as its api parameter.
        // Only then are the screens opened next working for this company.
        Screens.waitUntil { AppContextHolder.getApiParam() == company.organizationId.toString() }
        // The visit tile exists only once the AppsFragment's view has been created.
        Screens.waitUntil { main.supportFragmentManager.fragments.any { it is AppsFragment && it.view != null } }
        val apps = main.supportFragmentManager.fragments.first { it is AppsFragment } as AppsFragment
        apps.bodyBinding.tvVisit.performClick()
        // Other activities can start between login and the tile tap, and started skips them.
        return AppSession.open(started(VisitMainActivity::class.java))
    }

    /** Refuses the location prompt the clock-in page shows as it opens (the app asks again at clock-in). */
    fun refuseLocationPrompt(main: Activity) {
        Screens.waitUntil { main.window.decorView.findViewById<View>(R.id.pop_cancel) != null }
        main.window.decorView.findViewById<View>(R.id.pop_cancel)!!.performClick()
    }

    /** The next screen of class [clazz] the app started (other starts in between are passed over). */
    fun started(clazz: Class<*>): android.content.Intent {
        // Intents that do not match are consumed here, so later nextStarted calls will not see
        // them.
        while (true) {
            val intent = AppSession.nextStarted()
            if (intent.component?.className == clazz.name) return intent
        }
    }

    /** Refuses the location prompt, opens the records tab and returns its list once the tab shows. */
    fun records(main: VisitMainActivity): RecyclerView {
        refuseLocationPrompt(main)
        // Tab 1 is the records tab, and its fragment is created only when the tab is selected.
        main.binding.tabLayout.getTabAt(1)!!.select()
        Screens.waitUntil { main.supportFragmentManager.fragments.any { it is RecordsFragment && it.view != null } }
        // promotion_rv is looked up across the whole window, and the first match is returned.
        return main.window.decorView.findViewById(R.id.promotion_rv)!!
    }

    /** Taps the first row of [list] that shows [text], once one does. */
    fun tapRow(list: RecyclerView, text: String) {
        // Only rows that are laid out are checked. A row matches when Screens.texts yields an
        // element equal to text, not merely containing it.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Screens.texts(it).contains(text) }
        Screens.waitUntil { row() != null }
        row()!!.performClick()
    }

    /** The row of the first model of type [T] in [list], scrolled into view (rows below the screen are not laid out). */
    inline fun <reified T> row(list: RecyclerView): View {
        // reified lets the is-check against T run on the adapter's models.
        Screens.waitUntil { (list.adapter as? BindingAdapter)?.models?.any { it is T } == true }
        val position = (list.adapter as BindingAdapter).models!!.indexOfFirst { it is T }
        // View holders exist only for laid-out rows, so the row is scrolled to before its holder
        // is looked up.
        list.scrollToPosition(position)
        Screens.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
