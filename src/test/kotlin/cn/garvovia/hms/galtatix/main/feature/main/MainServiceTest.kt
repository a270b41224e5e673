/*
 * Checks MainService's startup work once MainActivity binds it. The area lists set on the server
 * must be written to area.json under the app's base path. The latest protocol version must be
 * recorded as agreed for the logged-in user's token. As in the update test, the service is built
 * and its binder registered for the intent before MainActivity opens. The JSON is then checked for
 * province order and for one city by index.
 */
package cn.garvovia.hms.galtatix.main.feature.main

import android.content.ComponentName
import android.content.Intent
import app.file.FilePath
import cn.garvovia.hms.galtatix.main.feature.services.MainService
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.accounts
import standin.home
import testsupport.AppSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainServiceTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theServiceStoresTheAreasAndSendsThePendingAgreement() {
        // The assertions below expect the provinces in this insertion order.
        server.home.areas["浙江省"] = listOf("杭州市", "宁波市")
        server.home.areas["江苏省"] = listOf("南京市")
        val mainIntent = AppSession.startLoggedIn(server)
        // The system's part in binding: MainService, made and bound when the main screen asks for it.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainService::class.java)
        val service = Robolectric.buildService(MainService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, MainService::class.java), service.onBind(intent)
        )
        AppSession.open<MainActivity>(mainIntent)
        // No user is added in this test, so this relies on the account that startLoggedIn logged
        // in with; agreements on the server are keyed by its token.
        val token = server.accounts.tokenOf(server.accounts.user("13800000001")!!)!!
        val area = File(FilePath.basePath + "/area", "area.json")
        // Waits for both effects; File.length() is 0 while the file doesn't exist, so the wait
        // also covers its creation.
        Screens.waitUntil { server.agreements[token] != null && area.length() > 0 }
        assertEquals(server.protocolVersions.last(), server.agreements[token])
        val provinces = JsonParser.parseString(area.readText()).asJsonArray
        assertEquals(listOf("浙江省", "江苏省"), provinces.map { it.asJsonObject["label"].asString })
        // Index 1 of the first province's children is the second city listed for it above.
        assertEquals("宁波市", provinces[0].asJsonObject["children"].asJsonArray[1].asJsonObject["label"].asString)
    }
}
