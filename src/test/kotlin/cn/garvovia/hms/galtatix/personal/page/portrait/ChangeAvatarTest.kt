/*
 * Changes the avatar end to end. From the personal-information screen, the test opens the portrait
 * screen, chooses the gallery and accepts the app's one-time prompt. It then selects a generated
 * 40 by 20 JPEG in the PictureSelector grid and confirms. Finally it checks that the server holds
 * a 20 by 20 JPEG as the profile's avatar file and that the app's current user points at a .jpg
 * URL. The upload endpoint is set before the app starts so the upload reaches the server.
 */
package cn.garvovia.hms.galtatix.personal.page.portrait

import android.Manifest
import android.view.View
import app.core.AppContextHolder
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.person.PersonActivity
import cn.garvovia.hms.galtatix.user.R
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.R as PsR
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChangeAvatarTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPickedPictureIsUploadedAndBecomesTheAvatar() {
        val user = server.accounts.addUser("13800000001", "abc123")
        AliOssUtils.endpointSetting = server.url
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val tab = AppSession.personalTab(main)
        tab.bodyBinding.personLayout.performClick()
        val person = AppSession.open<PersonActivity>(AppSession.nextStarted())
        person.findViewById<View>(R.id.ll_portrait)!!.performClick()
        val portrait = AppSession.open<PortraitActivity>(AppSession.nextStarted())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // a 40x20 photo in the gallery: the picker crops it to the square the app asks for
        val picture = File(portrait.cacheDir, "me.jpg")
        // A real JPEG is written with ImageIO, so the crop step has a decodable image; a blank
        // image is enough.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", picture)
        portrait.findViewById<View>(R.id.iv_portrait)!!.performClick()
        Screens.dialog()!!.findViewById<View>(R.id.tv_gallery)!!.performClick()
        // the app asks once before it opens the gallery
        Screens.waitUntil { portrait.findViewById<View>(R.id.pop_confirm) != null }
        portrait.findViewById<View>(R.id.pop_confirm)!!.performClick()
        val gallery = AppSession.open<PictureSelectorSupporterActivity>(AppSession.nextStarted())
        // The grid fragment is attached after the activity starts, so it is looked up on each
        // call.
        fun grid() = gallery.supportFragmentManager.fragments.filterIsInstance<PictureSelectorFragment>().firstOrNull()
        Screens.waitUntil { grid()?.view != null }
        // The picture is added to the selection directly through confirmSelect. Width and height
        // are set by hand, since only a path and a MIME type are passed in.
        grid()!!.confirmSelect(LocalMedia.generateLocalMedia(picture.absolutePath, "image/jpeg").apply {
            width = 40; height = 20
        }, false)
        // ps_complete_select confirms the selection and hands it back to the app.
        grid()!!.requireView().findViewById<View>(PsR.id.ps_complete_select)!!.performClick()

        val profile = server.personal.profile(user)
        // avatarFileId stays 0 until the upload is recorded, so the wait ends on a non-zero id.
        Screens.waitUntil { profile.avatarFileId != 0 }
        val uploaded = ImageIO.read(server.personal.file(profile.avatarFileId)!!.bytes.inputStream())
        // A 40 by 20 picture cropped to a square of its shorter side gives 20 by 20.
        assertEquals(20 to 20, uploaded.width to uploaded.height)
        // The app's current user changes on its own schedule after the upload, so it is awaited
        // separately.
        Screens.waitUntil { AppContextHolder.currentUser.avatar_file_data?.file_url?.endsWith(".jpg") == true }
        assertEquals("jpg", server.personal.file(profile.avatarFileId)!!.ext)
    }
}
