/*
 * Denies the location permission on the visit screen and checks the toast the app then shows.
 * Robolectric records a permission request but never answers it, so the test drives each step by
 * hand. It confirms the app's explanation popup and reads back the recorded request. It then calls
 * onRequestPermissionsResult with every permission denied.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.pm.PackageManager
import android.view.View
import cn.garvovia.hms.galtatix.promotion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitLocationDeniedTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun clockingInWithTheLocationPermissionDeniedSaysTheLocationServiceIsOff() {
        // No seed is given, because the permission prompt appears whether or not there are visits.
        val main = VisitSession.start(server)
        // The location row asks for the location at once; the app first explains why, then the
        // system asks and the user refuses.
        Screens.waitUntil { main.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        main.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        // The wait lasts until the system request follows the popup's confirm, so the request
        // below is never null.
        Screens.waitUntil { shadowOf(main).lastRequestedPermission != null }
        val request = shadowOf(main).lastRequestedPermission
        // The result array matches the requested permissions in length, one PERMISSION_DENIED for
        // each. A request for two permissions therefore yields two denials.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("定位服务未开启，请手动打开", ShadowToast.getTextOfLatestToast())
    }
}
