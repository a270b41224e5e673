// The README's start command: starts the stand-in server, then the app through its manifest's
// Application and launcher activity under Robolectric, and prints what each screen shows as the app
// moves from screen to screen (a dialog's positive button is pressed to go on).
package standin

import android.app.Activity
import android.widget.TextView
import app.network4.ApiUrlConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartApp {

    @Test
    fun run() {
        val server = StandInServer().start()
        server.protocolVersions.add(1)
        ApiUrlConfig.baseUrl = server.url
        println("stand-in server at ${server.url}")
        var activity: Activity? = Launcher.start()
        var steps = 0
        while (activity != null && steps++ < 10) {
            runCatching { Screens.waitUntil(timeoutMs = 2_000) { false } }
            println(Screens.describe(activity))
            Screens.dialog()?.let { dialog ->
                val sure = dialog.window?.decorView?.let { findButton(it) }
                if (sure != null) {
                    println("(pressing \"${sure.text}\")")
                    sure.performClick()
                    runCatching { Screens.waitUntil(timeoutMs = 2_000) { false } }
                }
            }
            val next = shadowOf(activity.application).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(clazz, next).setup().get()
        }
        server.stop()
    }

    private fun findButton(view: android.view.View): TextView? {
        val id = view.resources.getIdentifier("bt_sure", "id", view.context.packageName)
        return view.findViewById(id)
    }
}
