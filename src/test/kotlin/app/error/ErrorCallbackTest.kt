/*
 * Raises one MAIN and one default-level error at the login screen before any account exists, then
 * creates an account and logs in. It waits until both appear among the messages logged under
 * ErrorCollector, each in its expected wording. The server offers protocol version 1 and is reset
 * per test.
 */
package app.error

import app.network4.ApiUrlConfig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import standin.Screens
import standin.StandInServer
import standin.accounts
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ErrorCallbackTest {

    private val server = StandInServer().start()

    @Before
    fun pointAppAtServer() {
        ApiUrlConfig.baseUrl = server.url
        server.protocolVersions.add(1)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun errorsRaisedBeforeMonitoringReachTheCallbacksByLevel() {
        val login = AppSession.startAtLogin(server)
        logError("raised for main", ErrorLevel.MAIN)
        // Raised on the test thread, which here is the main thread.
        logError("raised on main")
        server.accounts.addUser("13800000001", "abc123")
        AppSession.loginWithPassword(login, "13800000001", "abc123")
        // A local function so every wait re-reads the log rather than one snapshot.
        fun reports() = ShadowLog.getLogsForTag("ErrorCollector").map { it.msg }
        // a MAIN error is handed on as raised; a NORMAL one raised on the main thread goes to the
        // report thread and names the thread it took place on
        Screens.waitUntil { reports().any { it.contains(": raised for main {hpd=success}") } }
        Screens.waitUntil {
            reports().any {
                // Thread.currentThread() is the thread logError was called on, because the test
                // has not left it.
                it.contains("auto thread exception") && it.contains("take place:${Thread.currentThread()}") &&
                    it.contains("raised on main") && it.contains("{hpd=success}")
            }
        }
    }
}
