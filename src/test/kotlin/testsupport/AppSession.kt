// Starts the app under Robolectric the way a user does — Splash, agreeing to the protocol on first
// start, the login screen — and logs in through that screen as a user seeded in the stand-in server.
package testsupport

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.network4.ApiUrlConfig
import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.personal.PersonalFragment
import cn.garvovia.hms.galtatix.personal.page.setting.SettingActivity
import cn.garvovia.hms.galtatix.user.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Launcher
import standin.Screens
import standin.StandInServer
import standin.accounts

/**
 * Holds no state of its own: every helper works on the Robolectric application and on the screens
 * it is given.
 */
object AppSession {

    /**
     * Waits for the next activity the app starts and returns its intent; system requests that name no
     * component (a permission request the screen makes while it shows) are passed over.
     */
    fun nextStarted(): Intent {
        // Started intents queue on the application's shadow, and each one taken here is gone for
        // later calls.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        Screens.waitUntil {
            // Drains the queue until an intent names a component, discarding component-less
            // requests on the way; if the queue runs dry, the wait repeats the loop.
            while (next == null && app.peekNextStartedActivity() != null) {
                next = app.nextStartedActivity.takeIf { it.component != null }
            }
            next != null
        }
        return next!!
    }

    /** Creates and shows the activity [intent] names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // showing its views.
        return Robolectric.buildActivity(clazz, intent).setup().get()
    }

    /** Points the app at [server], starts it, agrees to the protocol and returns the login screen. */
    fun startAtLogin(server: StandInServer): LoginActivity {
        // Adds a version only when the test set none, so versions a test added itself are kept.
        if (server.protocolVersions.isEmpty()) server.protocolVersions.add(1)
        // Set before Launcher.start so the app's first request goes to this server.
        ApiUrlConfig.baseUrl = server.url
        Launcher.start()
        agreeToProtocol()
        // After agreeing, the next activity started is the login screen.
        return open(nextStarted())
    }

    /** Waits for the protocol dialog the app shows on a first start (or for a newer protocol) and agrees. */
    fun agreeToProtocol() {
        // The dialog appears some time after Splash starts, hence the wait.
        Screens.waitUntil { Screens.dialog() != null }
        Screens.dialog()!!.findViewById<TextView>(R.id.bt_sure)!!.performClick()
    }

    /** Fills the login screen's password form (agreement ticked) and presses log in. */
    fun loginWithPassword(login: LoginActivity, phone: String, password: String) {
        val b = login.bodyBinding
        // The password image is tapped first to bring up the password form before its fields are
        // filled.
        b.passwordImage.performClick()
        b.phoneEdit.setText(phone)
        b.passwordEdit.setText(password)
        b.agreeCheck.isChecked = true
        b.loginButton.performClick()
    }

    /**
     * Starts the app logged in as the server's user [phone] (seeded with [password] if the server
     * has no such user yet); returns the intent of the home screen the login screen opened.
     */
    fun startLoggedIn(server: StandInServer, phone: String = "13800000001", password: String = "abc123"): Intent {
        // An existing user with this phone is left as it is, so the password passed in must match
        // the one it was seeded with.
        if (server.accounts.user(phone) == null) server.accounts.addUser(phone, password)
        loginWithPassword(startAtLogin(server), phone, password)
        // The home screen the login screen starts after a successful login.
        return nextStarted()
    }

    /** Selects the home screen's personal tab and returns its fragment once its views exist. */
    fun personalTab(main: MainActivity): PersonalFragment {
        // Selecting the tab does not give the fragment's view at once, so the fragment is looked
        // up by type until its view exists.
        main.binding.tablayout.getTabAt(MainActivity.TAB_PERSON)!!.select()
        fun tab() = main.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().firstOrNull()
        Screens.waitUntil { tab()?.view != null }
        return tab()!!
    }

    /** Opens Settings from the personal tab, as the user does. */
    fun openSettings(main: MainActivity): SettingActivity {
        personalTab(main).bodyBinding.settingLayout.performClick()
        return open(nextStarted())
    }
}
