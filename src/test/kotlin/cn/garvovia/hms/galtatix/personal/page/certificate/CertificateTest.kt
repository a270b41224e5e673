/*
 * Follows one certificate through its whole life from the personal-information screen. It is
 * added, with the validation toasts checked along the way; renamed while keeping its uploaded
 * picture; and deleted after a confirm dialog. Each step is checked both in the server's records
 * and in the list shown. The add screen is started for a result, so after each save the test hands
 * the finished screen's result back to the list with PersonalStart.returnResult. Only then does it
 * wait for the list to change.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate

import android.Manifest
import android.view.View
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.PersonalStart.tap
import cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd.CertificateAddActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import standin.accounts
import standin.personal
import standin.personalRecords
import testsupport.AppSession
import testsupport.Pickers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CertificateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * The list has no adapter until its data arrives, so this waits for one and then returns every
     * text in the visible rows.
     */
    private fun CertificateActivity.shown(): List<String> {
        Screens.waitUntil { bodyBinding.rvList.adapter != null }
        return Screens.texts(bodyBinding.rvList)
    }

    /** Picks a picture through the screen's picture dialog, as the avatar job does. */
    private fun pickPicture(add: CertificateAddActivity): File {
        // Permissions are granted up front, so the gallery choice in the picture dialog goes
        // straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The content is arbitrary; the test only compares the uploaded bytes with these.
        val picture = File(add.cacheDir, "cert.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 7, 8, 9)) }
        // Pickers.pickMedia returns this file as the picker's result for whatever the block
        // starts.
        Pickers.pickMedia(add, picture) {
            add.bodyBinding.flCertificate.performClick()
            Screens.dialog()!!.findViewById<View>(R.id.tv_gallery)!!.performClick()
        }
        return picture
    }

    @Test
    fun aCertificateIsAddedEditedAndDeleted() {
        // Uploads reach the server only if the endpoint is set before PersonalStart.person starts
        // the app.
        AliOssUtils.endpointSetting = server.url
        PersonalStart.person(server).bodyBinding.llCertificate.performClick()
        val list = AppSession.open<CertificateActivity>(AppSession.nextStarted())
        tap(list.bodyBinding.btAdd)
        var add = AppSession.open<CertificateAddActivity>(AppSession.nextStarted())

        // Toasts are reset first, so a null return means the screen finished without a message.
        // The wait ends on either a toast or the screen finishing.
        fun save(): String? {
            ShadowToast.reset()
            tap(add.bodyBinding.btSave)
            Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null || add.isFinishing }
            return ShadowToast.getTextOfLatestToast()
        }
        // The validation order is checked: an empty form reports the missing name, and a form with
        // only a name reports the missing picture.
        assertEquals(add.getString(R.string.personal_certificate_save_name), save())
        add.bodyBinding.etName.setText("执业药师资格证")
        assertEquals(add.getString(R.string.personal_certificate_save_pic), save())
        val picture = pickPicture(add)
        // This third save has both fields filled, so it succeeds and its toast is not checked.
        save()
        Screens.waitUntil { add.isFinishing }
        // The list started the add screen for a result, so it learns about the save only when the
        // result is handed back.
        PersonalStart.returnResult(list, add)

        val user = server.accounts.user("13800000001")!!
        val cert = server.personalRecords.certificates(user).single()
        assertEquals("执业药师资格证", cert.name)
        // The file stored on the server must hold exactly the picked bytes.
        assertArrayEquals(picture.readBytes(), server.personal.file(cert.fileId)!!.bytes)
        Screens.waitUntil { "执业药师资格证" in list.shown() }

        // Edit the name and keep the picture.
        list.bodyBinding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_edit)!!.performClick()
        // Reassigning add points save() at the edit screen, because the local function reads the
        // var each time it runs.
        add = AppSession.open(AppSession.nextStarted())
        assertEquals("执业药师资格证", add.bodyBinding.etName.text.toString())
        add.bodyBinding.etName.setText("药师证")
        save()
        Screens.waitUntil { add.isFinishing }
        PersonalStart.returnResult(list, add)
        Screens.waitUntil { "药师证" in list.shown() }
        // An unchanged fileId shows the edit kept the original picture rather than uploading a new
        // one.
        assertEquals(cert.fileId, server.personalRecords.certificates(user).single().fileId)
        assertEquals("药师证", server.personalRecords.certificates(user).single().name)

        list.bodyBinding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_del)!!.performClick()
        // btn_pos is the confirm button of the delete dialog.
        Screens.dialog()!!.findViewById<View>(R.id.btn_pos)!!.performClick()
        // The test waits until both the server record and the row are gone, so the final assert
        // cannot race the delete request.
        Screens.waitUntil { server.personalRecords.certificates(user).isEmpty() && "药师证" !in list.shown() }
        assertTrue(server.personalRecords.certificates(user).isEmpty())
    }
}
