package cn.garvovia.hms.galtatix.main.feature.splash

import android.widget.TextView
import app.core.AppContextHolder
import app.file.FilePath
import app.network4.ApiUrlConfig
import cn.garvovia.hms.galtatix.api.business.ProtocolInfo
import cn.garvovia.hms.galtatix.user.R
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

    private fun agree() {
        Screens.waitUntil { Screens.dialog() != null }
        Screens.dialog()!!.findViewById<TextView>(R.id.bt_sure)!!.performClick()
    }

    @Test
    fun protocolIsAgreedOnFirstStartAndAgainWhenTheServerHasANewerOne() {
        server.protocolVersions.add(1)
        var splash = Launcher.start()
        assertFalse(AppContextHolder.protocolInfo.agreeProtocol)
        agree()
        // agreeing ran the deferred initServices (its storage setup) and stored the agreement
        assertTrue(FilePath.basePath.isNotEmpty())
        assertTrue(ProtocolInfo.load().agreeProtocol)
        Screens.waitUntil { splash.isFinishing }

        server.protocolVersions.add(2)
        splash = Launcher.start()
        agree()
        assertEquals(2, ProtocolInfo.load().protocolVersion)
        assertFalse(ProtocolInfo.load().showProtocolDialog)
        Screens.waitUntil { splash.isFinishing }
    }
}
