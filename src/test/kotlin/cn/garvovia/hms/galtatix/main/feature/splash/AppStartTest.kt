/*
 * Checks protocol consent at app start. On a first launch the splash asks for agreement, and
 * agreeing stores it and runs the deferred setup. When the server later publishes a newer protocol
 * version, the next launch asks again and the stored version moves up to it. The @Before step
 * points the API base URL at the server before any launch.
 */
package cn.garvovia.hms.galtatix.main.feature.splash

import app.core.AppContextHolder
import app.file.FilePath
import app.network4.ApiUrlConfig
import cn.garvovia.hms.galtatix.api.business.ProtocolInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Launcher
import standin.Screens
import standin.StandInServer
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {

    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        ApiUrlConfig.baseUrl = server.url
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun protocolIsAgreedOnFirstStartAndAgainWhenTheServerHasANewerOne() {
        server.protocolVersions.add(1)
        var splash = Launcher.start()
        // Before the user agrees, the holder's flag is still false.
        assertFalse(AppContextHolder.protocolInfo.agreeProtocol)
        AppSession.agreeToProtocol()
        // agreeing ran the deferred initServices (its storage setup) and stored the agreement
        assertTrue(FilePath.basePath.isNotEmpty())
        assertTrue(ProtocolInfo.load().agreeProtocol)
        Screens.waitUntil { splash.isFinishing }

        // A higher version on the server makes the stored agreement for version 1 out of date.
        server.protocolVersions.add(2)
        splash = Launcher.start()
        AppSession.agreeToProtocol()
        // After agreeing again, the stored version is 2 and the dialog flag is cleared.
        assertEquals(2, ProtocolInfo.load().protocolVersion)
        assertFalse(ProtocolInfo.load().showProtocolDialog)
        Screens.waitUntil { splash.isFinishing }
    }
}
