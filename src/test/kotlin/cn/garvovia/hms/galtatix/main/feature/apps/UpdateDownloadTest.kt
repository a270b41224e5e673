/*
 * Drives an app update end to end. The server publishes version 2.0.0 with an APK, and
 * MainActivity offers it in an UpdateDialog. The update button starts the download through a bound
 * UpdateService, and a ProgressPop shows progress until it closes. The file written to the apk
 * folder under the app's base path must equal the published bytes. The service is built and its
 * binder registered for the exact intent before MainActivity opens, and find walks the view tree
 * to reach the dialog and popup.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.file.FilePath
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.usr.dialog.ProgressPop
import cn.garvovia.hms.galtatix.usr.dialog.UpdateDialog
import cn.garvovia.hms.galtatix.user.R
import cn.welvebex.hms.module.feature.update.UpdateService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.StandInVersion
import standin.publish
import testsupport.AppSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UpdateDownloadTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Depth-first search from the window's decor view that tries children in index order and
     * returns the first view of the given class, or null if there is none.
     */
    private fun <T : View> find(main: MainActivity, type: Class<T>): T? {
        fun walk(v: View): View? = if (type.isInstance(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        return walk(main.window.decorView) as T?
    }

    @Test
    fun updatingDownloadsTheApkWithProgress() {
        val version = StandInVersion(2, 0, 0, title = "大版本")
        // apk holds the bytes the server serves for this version; the downloaded file is compared
        // with them at the end.
        val apk = server.publish(version)
        val mainIntent = AppSession.startLoggedIn(server)
        // The system's part in binding: the update service, made and bound for the download link.
        val app = RuntimeEnvironment.getApplication()
        // The binder is registered for this intent, whose downloadLink extra is the published
        // version's link.
        val intent = Intent(app, UpdateService::class.java).putExtra("downloadLink", version.link)
        val service = Robolectric.buildService(UpdateService::class.java, intent).create().get()
        // Done before MainActivity opens, so a bind made during its start already finds this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, UpdateService::class.java), service.onBind(intent)
        )
        val main = AppSession.open<MainActivity>(mainIntent)
        Screens.waitUntil { find(main, UpdateDialog::class.java) != null }
        find(main, UpdateDialog::class.java)!!.findViewById<View>(R.id.bt_update)!!.performClick()
        Screens.waitUntil { find(main, ProgressPop::class.java) != null }
        val texts = HashSet<String>()
        // Each poll records the progress text while the popup exists and ends once it is gone, so
        // texts gathers every distinct value seen.
        Screens.waitUntil(20_000) {
            find(main, ProgressPop::class.java)?.findViewById<TextView>(R.id.pop_tv_progress)?.let { texts.add(it.text.toString()) }
            find(main, ProgressPop::class.java) == null
        }
        assertArrayEquals(apk, File(FilePath.basePath + "/apk", "welvebex.apk").readBytes())
        // Either the finished text or some percentage must have been seen; accepting both covers a
        // download too quick to show a percentage.
        assert("完成" in texts || texts.any { it.endsWith("%") }) { texts.toString() }
    }
}
