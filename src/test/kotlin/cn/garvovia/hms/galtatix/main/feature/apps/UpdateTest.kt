/*
 * Checks two ways an update offer ends without a download. A version the user cancels is stored as
 * skipped in SPUtils, under a key built from its version name, and is not offered again after a
 * refresh. A later version whose link the app rejects is refused with a toast, and no ProgressPop
 * appears. refreshAndWaitForTheCheck ties each refresh to a new version-check call on the server,
 * so assertions run only after the app has asked again.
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
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.StandInVersion
import standin.home
import standin.publish
import testsupport.AppSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UpdateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Depth-first search of the decor view tree that returns the first view of the given class, or
     * null.
     */
    private fun <T : View> find(main: MainActivity, type: Class<T>): T? {
        fun walk(v: View): View? = if (type.isInstance(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        return walk(main.window.decorView) as T?
    }

    private fun refreshAndWaitForTheCheck(apps: AppsFragment) {
        // A missing entry counts as 0, so this works before the first check has been recorded.
        val before = server.home.calls["app_version_update_detection"] ?: 0
        apps.bodyBinding.mRefresh.autoRefresh()
        // A rising call count proves a new version check reached the server.
        Screens.waitUntil { (server.home.calls["app_version_update_detection"] ?: 0) > before }
        // Letting the refresh finish settles the dialog state before the caller asserts on it.
        Screens.waitUntil { !apps.bodyBinding.mRefresh.isRefreshing }
    }

    @Test
    fun aSkippedVersionIsNotOfferedAgainAndABadLinkIsRefused() {
        server.publish(StandInVersion(1, 1, 0, title = "新版本"))
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val apps = HomeTabTest.appsFragment(main)
        Screens.waitUntil { find(main, UpdateDialog::class.java) != null }
        val dialog = find(main, UpdateDialog::class.java)!!
        // The title joins the v-prefixed version name and the published title, for example
        // "v1.1.0" plus a space and the title.
        assertEquals("v1.1.0 新版本", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.findViewById<View>(R.id.bt_cancel)!!.performClick()
        Screens.waitUntil { find(main, UpdateDialog::class.java) == null }
        // Cancel stored 1 under isSkipVersion- plus the version name; the default 0 would mean the
        // key is absent.
        assertEquals(1, SPUtils.getInstance().getInt("isSkipVersion-v1.1.0", 0))
        refreshAndWaitForTheCheck(apps)
        // The check ran again, so the absence of a dialog means the skipped version was filtered
        // out.
        assertEquals(null, find(main, UpdateDialog::class.java))

        // Version 1.2.0 is not covered by the skip of 1.1.0, so the app offers it again.
        server.publish(StandInVersion(1, 2, 0, link = server.url + "/download/app.zip"))
        refreshAndWaitForTheCheck(apps)
        Screens.waitUntil { find(main, UpdateDialog::class.java) != null }
        // Reset so the toast read next is the one caused by the update click.
        ShadowToast.reset()
        find(main, UpdateDialog::class.java)!!.findViewById<View>(R.id.bt_update)!!.performClick()
        assertEquals("不是有效 http/https 链接", ShadowToast.getTextOfLatestToast())
        Screens.waitUntil { find(main, UpdateDialog::class.java) == null }
        // The dialog closes, but no download popup opens.
        assertEquals(null, find(main, ProgressPop::class.java))
    }
}
