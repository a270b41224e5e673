/*
 * Opens the real-name screen for a record in two review states. With status 2 and a remark, the
 * screen must show the remark through the opinion string and fill the form with the saved name.
 * The server status is then set to 3 and the screen reopened with the same intent. This time the
 * save button must be gone, and the name field and front picture must be disabled.
 */
package cn.garvovia.hms.galtatix.personal.page.realname

import android.view.View
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.StandInUser
import standin.accounts
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RealNameReviewTest {

    private val server = StandInServer().start()
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRejectedReviewShowsItsRemarkAndAPassedOneIsReadOnly() {
        server.personal.profile(user).apply { realname = "王五"; idcard = "11010519491231002X"; idcardStatus = 2; remark = "照片不清晰" }
        // The Personal tab is not needed here, so the first element of the pair is dropped.
        val (_, screen) = PersonalStart.realName(server)
        val b = screen.bodyBinding
        Screens.waitUntil { b.tvOptions.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.personal_real_name_opinion, "照片不清晰"), b.tvOptions.text.toString())
        assertEquals("王五", b.etName.text.toString())

        // Only the server changes; the open screen is not told, so it is finished and a new one
        // started to load the new state.
        server.personal.profile(user).idcardStatus = 3
        screen.finish()
        // Reusing the first screen's intent opens it with the same arguments, without navigating
        // through the tabs again.
        val again = AppSession.open<RealNameActivity>(screen.intent)
        Screens.waitUntil { again.bodyBinding.btSave.visibility == View.GONE }
        assertFalse(again.bodyBinding.etName.isEnabled)
        assertFalse(again.bodyBinding.ivFirst.isEnabled)
    }
}
