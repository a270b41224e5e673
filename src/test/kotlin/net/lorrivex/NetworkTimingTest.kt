/*
 * Starts the app twice against the test server. The first start shows the protocol dialog, which
 * is agreed to, and the second asks the server for the protocol version. It then checks that the
 * agreement call is logged under LogReporter with its step events from callStart through
 * connectStart to callEnd.
 */
package net.lorrivex

import app.network4.ApiUrlConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import standin.Launcher
import standin.Screens
import standin.StandInServer
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NetworkTimingTest {

    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        // Set before the test runs, so the app's very first request goes to this server; one
        // protocol version is offered.
        ApiUrlConfig.baseUrl = server.url
        server.protocolVersions.add(1)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aCallIsTimedStepByStepAndReported() {
        var splash = Launcher.start()
        AppSession.agreeToProtocol()
        Screens.waitUntil { splash.isFinishing }
        // the next start asks the server for the protocol version
        splash = Launcher.start()
        Screens.waitUntil { splash.isFinishing }
        // Everything the app logged under the LogReporter tag.
        val reports = ShadowLog.getLogsForTag("LogReporter").map { it.msg }
        // One report must name the endpoint together with the call's start, its connect start and
        // its end.
        assertTrue(reports.any {
            it.contains("callStart") && it.contains("get_latest_agreement") &&
                it.contains("connectStart") && it.contains("callEnd")
        })
    }
}
