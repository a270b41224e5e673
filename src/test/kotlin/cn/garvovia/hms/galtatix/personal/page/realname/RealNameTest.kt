/*
 * Submits a real-name verification and checks the validation order. An empty form names the
 * missing name, then the missing number, then the missing pictures. After front and back pictures
 * are picked, a save succeeds. The server profile must then hold status 1, the number and both
 * uploaded files. The Personal tab, still alive behind the screen, must switch to its under-review
 * label.
 */
package cn.garvovia.hms.galtatix.personal.page.realname

import android.Manifest
import android.view.View
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.StandInUser
import standin.accounts
import standin.personal
import testsupport.Pickers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RealNameTest {

    private val server = StandInServer().start()
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    /** Taps [view] and hands the picker's result back as PictureSelector does. */
    // A user spends a moment in the gallery: PictureSelector ignores a second start within 600 ms.
    private fun pick(screen: RealNameActivity, view: View, file: File) = Pickers.pickMedia(screen, file) { PersonalStart.tap(view) }

    @Test
    fun eachMissingFieldIsNamedThenTheSubmissionGoesToReview() {
        // realName sets the upload endpoint before the app starts, so the picked pictures reach
        // this server.
        val (tab, screen) = PersonalStart.realName(server)
        // Granted once the app runs: asking for the application earlier would start it before it points at the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val b = screen.bodyBinding
        // Each save resets toasts and waits for a new one, so it returns only what this click
        // produced.
        fun save(): String {
            ShadowToast.reset()
            b.btSave.performClick()
            Screens.waitUntil { ShadowToast.shownToastCount() > 0 }
            return ShadowToast.getTextOfLatestToast()
        }
        // The screen hides its status view once the server's (empty) record has reached the form.
        Screens.waitUntil { b.vRealName.visibility == View.GONE }
        assertEquals(screen.getString(R.string.personal_real_name_save_name_hint), save())
        b.etName.setText("王五")
        assertEquals(screen.getString(R.string.personal_real_name_save_num_hint), save())
        b.etNum.setText("11010519491231002X")
        assertEquals(screen.getString(R.string.personal_real_name_save_pic_hint), save())

        val front = File(screen.cacheDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 1, 1)) }
        val back = File(screen.cacheDir, "back.jpg").apply { writeBytes(byteArrayOf(2, 2, 2)) }
        // pick goes through PersonalStart.tap, whose waits also space the two picker starts beyond
        // PictureSelector's 600 ms window.
        pick(screen, b.ivFirst, front)
        pick(screen, b.ivBack, back)
        assertEquals(screen.getString(R.string.personal_real_name_save_success), save())
        // The profile is read after the success toast, so the submission has already been stored.
        val profile = server.personal.profile(user)
        // A fresh submission leaves status 1, which differs from the 3 that other tests treat as
        // verified.
        assertEquals(1, profile.idcardStatus)
        assertEquals("11010519491231002X", profile.idcard)
        assertArrayEquals(front.readBytes(), server.personal.file(profile.frontFileId)!!.bytes)
        assertArrayEquals(back.readBytes(), server.personal.file(profile.backFileId)!!.bytes)
        // The tab returned by realName is the same instance opened before, so its label changing
        // shows it picked up the submission without being reopened.
        Screens.waitUntil {
            tab.bodyBinding.realNameView.text.toString() == screen.getString(R.string.personal_real_name_state_ing)
        }
    }
}
