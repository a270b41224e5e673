/*
 * Checks that crash reporting gets the configured app id only once the user agrees. The server
 * offers protocol version 1, the launched app shows a dialog, and after its confirm button is
 * clicked CrashReport must report AppConfig.crashAppId.
 */
package app.error

import android.widget.TextView
import app.network4.ApiUrlConfig
import cn.garvovia.hms.galtatix.user.R
import com.tencent.bugly.crashreport.CrashReport
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Launcher
import standin.Screens
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CrashReportStartTest {

    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        ApiUrlConfig.baseUrl = server.url
        // Gives the server protocol version 1 to report.
        server.protocolVersions.add(1)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun crashReportStartsWithTheAppIdOnceTheProtocolIsAgreed() {
        Launcher.start()
        Screens.waitUntil { Screens.dialog() != null }
        assertNotEquals(AppConfig.crashAppId, CrashReport.getAppID())
        Screens.dialog()!!.findViewById<TextView>(R.id.bt_sure)!!.performClick()
        Screens.waitUntil { CrashReport.getAppID() == AppConfig.crashAppId }
    }
}
