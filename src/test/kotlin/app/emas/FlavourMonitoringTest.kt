/*
 * Robolectric tests that each build flavour's init application selects its own monitoring keys,
 * and that the test flavour starts monitoring only after a login. A fresh local server is started
 * per test, set as ApiUrlConfig.baseUrl before it and stopped after. With LazyApplication on, the
 * application is created only when first requested, so the key tests call getApplication before
 * reading EmasConfig.
 */
package app.emas

import app.network4.ApiUrlConfig
import com.alibaba.ha.adapter.AliHaAdapter
import com.welvebex.hms.galtatix.online.init.OnlineInit
import com.welvebex.hms.galtatix.test.init.TestInit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FlavourMonitoringTest {

    /**
     * Started at construction, so each test instance has its own server and URL.
     */
    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        ApiUrlConfig.baseUrl = server.url
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The four values in the order the assertions list them: app id, app key, environment, public
     * key.
     */
    private fun selectedKeys() = listOf(EmasConfig.appId, EmasConfig.appKey, EmasConfig.env, EmasConfig.publicKey)

    @Test
    @Config(application = TestInit::class)
    fun testFlavourStartsMonitoringWithItsKeysOnlyAfterLogin() {
        val login = AppSession.startAtLogin(server)
        // Emas checks for a user one second after start, then every three seconds
        runCatching { Screens.waitUntil(4_500) { false } }
        assertFalse(AliHaAdapter.getInstance().isStarted)
        server.accounts.addUser("13800000001", "abc123")
        AppSession.loginWithPassword(login, "13800000001", "abc123")
        Screens.waitUntil { AliHaAdapter.getInstance().isStarted }
        val config = AliHaAdapter.getInstance().config!!
        // channel carries the environment value, here test.
        assertEquals(listOf("YOUR_TEST_APP_ID", "YOUR_TEST_APP_KEY", "test", "YOUR_TEST_RSA_PUBLIC_KEY"),
            listOf(config.appId, config.appKey, config.channel, config.rsaPublicKey))
    }

    @Test
    @Config(application = OnlineInit::class)
    fun onlineFlavourSelectsItsKeys() {
        RuntimeEnvironment.getApplication()
        assertEquals(listOf("YOUR_GALTATIX_APP_ID", "YOUR_GALTATIX_APP_KEY", "galtatix", "YOUR_GALTATIX_RSA_PUBLIC_KEY"), selectedKeys())
    }

    @Test
    fun debugFlavourSelectsItsKeys() {
        RuntimeEnvironment.getApplication()
        assertEquals(listOf("YOUR_DEV_APP_ID", "YOUR_DEV_APP_KEY", "dev", "YOUR_DEV_RSA_PUBLIC_KEY"), selectedKeys())
    }
}
