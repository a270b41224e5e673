/*
 * Checks that an error reply from the server during splash is shown as a toast and does not stop
 * the app from moving on. The first launch gets past the protocol agreement. The second launch
 * gets the server's error message, and the splash must still finish.
 */
package cn.garvovia.hms.galtatix.main.feature.splash

import app.network4.ApiUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Launcher
import standin.Screens
import standin.StandInServer
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ServerErrorTest {

    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        ApiUrlConfig.baseUrl = server.url
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun anErrorReplyIsToastedAndTheAppLeadsOn() {
        var splash = Launcher.start()
        AppSession.agreeToProtocol()
        Screens.waitUntil { splash.isFinishing }
        // the server has published no protocol: the version check fails with its message
        splash = Launcher.start()
        // Waiting for the splash to finish before reading the toast lets the error reply arrive
        // first.
        Screens.waitUntil { splash.isFinishing }
        assertEquals("暂无可用的协议", ShadowToast.getTextOfLatestToast())
    }
}
