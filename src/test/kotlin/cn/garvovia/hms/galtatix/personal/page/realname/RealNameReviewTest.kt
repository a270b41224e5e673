/*
 * Drives the real-name screen in Robolectric against a StandInServer that holds one user's profile
 * and two stored ID pictures. With the profile at status 2 and a remark, the test waits for the
 * opinion line and checks it and the name field. It then picks a new front picture whose file is
 * deleted before saving, and expects the upload-failure toast with the status left unchanged.
 * Finally it sets status 3, reopens the activity with the same intent, and expects the save button
 * to be gone and the fields to be disabled.
 */
package cn.garvovia.hms.galtatix.personal.page.realname

import android.Manifest
import android.view.View
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.StoredFile
import standin.accounts
import standin.personal
import testsupport.AppSession
import testsupport.Pickers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RealNameReviewTest {

    private val server = StandInServer().start()
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRejectedReviewShowsItsRemarkAndAPassedOneIsReadOnly() {
        // File ids 1 and 2 are the ones that frontFileId and backFileId point at in the profile
        // below.
        server.personal.files += listOf(StoredFile(1, "front", "jpg", "f.jpg", byteArrayOf(1)), StoredFile(2, "back", "jpg", "b.jpg", byteArrayOf(2)))
        server.personal.profile(user).apply {
            realname = "王五"; idcard = "11010519491231002X"; idcardStatus = 2; remark = "照片不清晰"; frontFileId = 1; backFileId = 2
        }
        val (_, screen) = PersonalStart.realName(server)
        val b = screen.bodyBinding
        // The opinion line turns visible only once the profile has loaded, so the asserts that
        // follow wait on it.
        Screens.waitUntil { b.tvOptions.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.personal_real_name_opinion, "照片不清晰"), b.tvOptions.text.toString())
        assertEquals("王五", b.etName.text.toString())

        // A new front picture whose upload fails is not swapped for the rejected one: nothing is submitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The file is deleted straight after the pick, so the upload that save starts cannot read
        // it; ShadowToast is then reset so that only the save's toast is counted.
        val gone = File(screen.cacheDir, "new.jpg").apply { writeBytes(byteArrayOf(3)) }
        Pickers.pickMedia(screen, gone) { PersonalStart.tap(b.ivFirst) }
        gone.delete()
        ShadowToast.reset()
        b.btSave.performClick()
        // Waits for both the toast and the loading flag falling back to false, so the status check
        // runs only after the save attempt has ended.
        Screens.waitUntil { ShadowToast.shownToastCount() > 0 && screen.viewModel.loadingLiveData.value == false }
        assertEquals(screen.getString(cn.garvovia.hms.galtatix.common.R.string.common_upload_pic_fail), ShadowToast.getTextOfLatestToast())
        // Still 2 on the server, so no review was resubmitted.
        assertEquals(2, server.personal.profile(user).idcardStatus)

        server.personal.profile(user).idcardStatus = 3
        screen.finish()
        // Reopened with the same intent so the new screen loads the changed status 3.
        val again = AppSession.open<RealNameActivity>(screen.intent)
        Screens.waitUntil { again.bodyBinding.btSave.visibility == View.GONE }
        assertFalse(again.bodyBinding.etName.isEnabled)
        assertFalse(again.bodyBinding.ivFirst.isEnabled)
    }
}
