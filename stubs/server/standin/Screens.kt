// Helpers for driving the app under Robolectric against the stand-in server: running the main looper
// until a condition holds (network replies arrive on other threads), and reading what a screen shows.
package standin

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

object Screens {

    /** Runs the main looper (and its delayed tasks) until [done] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(20)
        }
    }

    /** The dialog on top, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        view?.let { walk(it) }
        return out
    }

    /** What a screen shows: its own texts, then those of a dialog over it. */
    fun describe(activity: Activity): String {
        val lines = ArrayList<String>()
        lines.add("== " + activity.javaClass.simpleName)
        lines.addAll(texts(activity.window.decorView))
        dialog()?.let { d ->
            lines.add("-- dialog")
            lines.addAll(texts(d.window?.decorView))
        }
        return lines.joinToString("\n")
    }
}

/** Starts the activity that the manifest names as launcher, through the app's Application. */
object Launcher {
    fun start(): Activity {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<Activity>
        return org.robolectric.Robolectric.buildActivity(clazz, intent).setup().get()
    }
}
