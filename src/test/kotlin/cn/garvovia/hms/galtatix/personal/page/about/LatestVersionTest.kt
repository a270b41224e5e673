/*
 * With only one version published, the About screen shows it as the current label. The update
 * check must then answer with the latest-version toast and open no update dialog.
 */
package cn.garvovia.hms.galtatix.personal.page.about

import android.view.View
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.StandInVersion
import standin.publish

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LatestVersionTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun withNoNewerVersionTheCheckSaysItIsTheLatest() {
        server.publish(StandInVersion(1, 0, 0, title = "首个版本", content = "首次发布"))
        val about = PersonalStart.about(server)
        // Waiting for the label first keeps the click from racing the version fetch.
        Screens.waitUntil { about.binding.subVersionText.text.toString() == "v1.0.0" }
        about.binding.updateLayout.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "当前是最新版本" }
        // The absent update button proves that no dialog appeared alongside the toast.
        assertTrue(about.window.decorView.findViewById<View>(R.id.bt_update) == null)
    }
}
