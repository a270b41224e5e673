/*
 * Submits feedback from the Personal tab. An empty submit must show the hint toast, and the
 * content field must keep at most 300 characters while showing a live counter. A picture picked
 * through the media view's add slot is attached. The final submit must close the screen and leave
 * exactly one feedback record on the server, holding the text and the uploaded picture.
 */
package cn.garvovia.hms.galtatix.personal.page.feedback

import android.Manifest
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.PersonalStart.tap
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
import standin.personal
import standin.personalRecords
import testsupport.AppSession
import testsupport.Pickers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FeedbackTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun feedbackWithAPictureIsSubmitted() {
        AliOssUtils.endpointSetting = server.url
        PersonalStart.tab(server).bodyBinding.feedbackLayout.performClick()
        val feedback = AppSession.open<FeedbackActivity>(AppSession.nextStarted())
        val b = feedback.binding

        ShadowToast.reset()
        // tap waits out the app's double-tap guard before clicking.
        tap(b.btSure)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(feedback.getString(R.string.personal_feedback_sure_hint), ShadowToast.getTextOfLatestToast())

        // 310 characters are entered, but the field keeps only 300, and the counter reads its
        // length over 300.
        b.etContent.setText("很".repeat(310))
        assertEquals(300, b.etContent.text.length)
        assertEquals("300/300", b.tvContentNumber.text.toString())
        b.etContent.setText("扫码后页面空白")
        // The counter follows the text's length: 7 characters here.
        assertEquals("7/300", b.tvContentNumber.text.toString())

        // The media view's add slot opens the gallery (after the app's one-time question).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The add slot is position 0 of the media view and is bound only once the view has laid
        // out.
        Screens.waitUntil { b.viewMedia.findViewHolderForAdapterPosition(0) != null }
        val picture = File(feedback.cacheDir, "blank.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 4, 5, 6)) }
        Pickers.pickMedia(feedback, picture) { b.viewMedia.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }

        tap(b.btSure)
        Screens.waitUntil { feedback.isFinishing }
        // single() fails if the submit created no record or more than one.
        val sent = server.personalRecords.feedback.single()
        assertEquals("扫码后页面空白", sent.description)
        assertArrayEquals(picture.readBytes(), server.personal.file(sent.fileIds.single())!!.bytes)
    }
}
