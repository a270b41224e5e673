/*
 * Shared navigation helpers for the personal-screen tests. Each entry point logs in through
 * AppSession, opens MainActivity, reaches the Personal tab and taps through rows until the wanted
 * screen starts. It returns that screen once it is open. Every helper starts a new logged-in
 * session, so a test calls one of them once, after seeding the server. tap and returnResult cover
 * two things Robolectric does not do on its own: letting wall-clock time pass for click guards,
 * and delivering a finished child's result to its parent.
 */
package cn.garvovia.hms.galtatix.personal.page

import android.app.Activity
import android.os.Looper
import android.view.View
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.about.AboutActivity
import cn.garvovia.hms.galtatix.personal.page.person.PersonActivity
import cn.garvovia.hms.galtatix.personal.page.personal.PersonalFragment
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
import cn.garvovia.hms.galtatix.user.R
import org.robolectric.Shadows.shadowOf
import standin.Screens
import standin.StandInServer
import testsupport.AppSession
import java.time.Duration

/** The personal screens as a logged-in user reaches them: Personal tab, then its rows. */
object PersonalStart {

    /** Logs in, selects the Personal tab and returns it once it shows. */
    fun tab(server: StandInServer): PersonalFragment {
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        main.binding.tablayout.getTabAt(MainActivity.TAB_PERSON)!!.select()
        // The fragment is looked up afresh on each call because it may not be attached yet when
        // the tab is selected; firstOrNull keeps the wait from throwing.
        fun tab() = main.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().firstOrNull()
        Screens.waitUntil { tab()?.view != null }
        return tab()!!
    }

    /** Logs in, opens the Personal tab once it shows the user and taps its company row. */
    fun tapCompanyRow(server: StandInServer): MainActivity {
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val tab = AppSession.personalTab(main)
        // Waits for the real-name label to fill, because what the company row's tap does depends
        // on the user's real-name state (see CompanyNeedsRealNameTest).
        Screens.waitUntil { tab.bodyBinding.realNameView.text.isNotEmpty() }
        tab.bodyBinding.companyLayout.performClick()
        return main
    }

    /** The personal-information screen, opened from the Personal tab's profile row. */
    fun person(server: StandInServer): PersonActivity {
        tab(server).bodyBinding.personLayout.performClick()
        return AppSession.open(AppSession.nextStarted())
    }

    /** Logs in and opens the real-name screen through the personal tab and the person page. */
    fun realName(server: StandInServer): Pair<PersonalFragment, RealNameActivity> {
        // The upload endpoint is set before AppSession starts the app, so pictures uploaded from
        // the real-name screen reach this server.
        AliOssUtils.endpointSetting = server.url
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val tab = AppSession.personalTab(main)
        tab.bodyBinding.personLayout.performClick()
        val person = AppSession.open<PersonActivity>(AppSession.nextStarted())
        person.findViewById<View>(R.id.ll_name)!!.performClick()
        return tab to AppSession.open(AppSession.nextStarted())
    }

    /** About, opened from the Personal tab's about row. */
    fun about(server: StandInServer): AboutActivity {
        tab(server).bodyBinding.aboutLayout.performClick()
        return AppSession.open(AppSession.nextStarted())
    }

    /** Taps [view] after the app's double-tap guards (800 ms) have passed. */
    fun tap(view: View) {
        // Drains the main looper and advances its clock by one second, so posted and delayed UI
        // work has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Guards in the app's own code read the wall clock (System.currentTimeMillis), which idling does not move.
        Thread.sleep(850)
        view.performClick()
    }

    /** Hands the result of [child] (finished) back to [parent], which started it for a result. */
    fun returnResult(parent: Activity, child: Activity) {
        val result = shadowOf(child)
        // Only a finished child has a result to hand over; otherwise the check fails at once with
        // a readable message.
        check(child.isFinishing) { "the screen did not close" }
        // The child's own intent is passed as the request, so Robolectric matches it to the entry
        // the parent recorded when it started the child for a result.
        shadowOf(parent).receiveResult(child.intent, result.resultCode, result.resultIntent)
    }
}
