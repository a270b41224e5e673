/*
 * Adds a picture and then a video to the feedback screen's media list through the gallery. Tapping
 * the picture must open PhotoPop on the file's path, and tapping the video must start
 * VideoActivity with that path as its play URL. Media permissions are granted up front. pick
 * writes a small file into the cache and hands it back through Pickers.pickMedia, opening the
 * gallery from the list's last item.
 */
package cn.welvebex.hms.common.feature.video

import android.Manifest
import android.view.View
import android.view.ViewGroup
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.feedback.FeedbackActivity
import cn.welvebex.hms.common.feature.photo.PhotoPop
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
import standin.Screens
import standin.StandInServer
import testsupport.AppSession
import testsupport.Pickers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoScreenTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun inTheFeedbackMediaViewAPictureOpensThePhotoViewerAndAVideoTheVideoScreen() {
        PersonalStart.tab(server).bodyBinding.feedbackLayout.performClick()
        val feedback = AppSession.open<FeedbackActivity>(AppSession.nextStarted())
        val media = feedback.binding.viewMedia
        // Granted on the application before any pick, so opening the gallery does not start a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        fun item(position: Int): View {
            Screens.waitUntil { media.findViewHolderForAdapterPosition(position) != null }
            return media.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun pick(name: String, mime: String): File {
            // Only the file's path and mime type reach the app, inside the LocalMedia that
            // pickMedia builds.
            val file = File(feedback.cacheDir, name).apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
            // A user spends a moment in the gallery: PictureSelector ignores a second start within 600 ms.
            Pickers.pickMedia(feedback, file, mime) { PersonalStart.tap(item(media.adapter!!.itemCount - 1)) }
            return file
        }
        val picture = pick("shot.jpg", "image/jpeg")
        val video = pick("clip.mp4", "video/mp4")

        item(0).performClick()
        val decor = feedback.window.decorView as ViewGroup
        fun pop() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PhotoPop>().firstOrNull()
        Screens.waitUntil { pop()?.isShow == true }
        assertEquals(picture.absolutePath, pop()!!.imageUrl)
        // Dismissed so the next tap reaches the list rather than the viewer.
        pop()!!.dismiss()

        item(1).performClick()
        // The video opens an activity rather than a popup, so its intent is taken from the queue
        // of started activities.
        val intent = AppSession.nextStarted()
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        assertEquals(video.absolutePath, intent.getStringExtra(VideoActivity.EXTRA_PLAY_URL))
        val screen = AppSession.open<VideoActivity>(intent)
        // The screen must stay open once set up with that play URL.
        assertFalse(screen.isFinishing)
    }
}
