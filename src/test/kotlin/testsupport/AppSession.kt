// Starts the app under Robolectric the way a user does — Splash, agreeing to the protocol on first
// start, the login screen — and logs in through that screen as a user seeded in the stand-in server.
package testsupport

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.network4.ApiUrlConfig
import cn.garvovia.hms.galtatix.account.page.login.LoginActivity
import cn.garvovia.hms.galtatix.user.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Launcher
import standin.Screens
import standin.StandInServer
import standin.accounts

object AppSession {

    /** Waits for the next activity the app starts and returns its intent. */
    fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Screens.waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Creates and shows the activity [intent] names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(clazz, intent).setup().get()
    }

    /** Points the app at [server], starts it, agrees to the protocol and returns the login screen. */
    fun startAtLogin(server: StandInServer): LoginActivity {
        if (server.protocolVersions.isEmpty()) server.protocolVersions.add(1)
        ApiUrlConfig.baseUrl = server.url
        Launcher.start()
        Screens.waitUntil { Screens.dialog() != null }
        Screens.dialog()!!.findViewById<TextView>(R.id.bt_sure)!!.performClick()
        return open(nextStarted())
    }

    /** Fills the login screen's password form (agreement ticked) and presses log in. */
    fun loginWithPassword(login: LoginActivity, phone: String, password: String) {
        val b = login.bodyBinding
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
        if (server.accounts.user(phone) == null) server.accounts.addUser(phone, password)
        loginWithPassword(startAtLogin(server), phone, password)
        return nextStarted()
    }
}
