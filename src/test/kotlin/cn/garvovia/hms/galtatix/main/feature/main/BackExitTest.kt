/*
 * Checks exiting MainActivity with a double back press. A first press shows the exit hint and
 * keeps the activity. A second press soon after finishes it. A press after the time window counts
 * as a first press again. back sends a full key-down and key-up pair through dispatchKeyEvent, as
 * a hardware key would.
 */
package cn.garvovia.hms.galtatix.main.feature.main

import android.view.KeyEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BackExitTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun back(main: MainActivity) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val exitHint = main.getString(cn.garvovia.hms.galtatix.common.R.string.common_exit_app)
        ShadowToast.reset()
        back(main)
        assertEquals(exitHint, ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        // After the two seconds the first press no longer counts.
        var waited = 0
        // The block returns true only on its 26th evaluation, so waitUntil keeps polling that many
        // rounds before the next press.
        Screens.waitUntil { ++waited > 25 }
        ShadowToast.reset()
        back(main)
        assertEquals(exitHint, ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        // Comes right after the previous press, so it is within the window and must finish the
        // activity.
        back(main)
        assertTrue(main.isFinishing)
    }
}
