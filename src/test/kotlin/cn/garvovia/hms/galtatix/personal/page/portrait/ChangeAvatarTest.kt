package cn.garvovia.hms.galtatix.personal.page.portrait

import android.Manifest
import android.view.View
import app.core.AppContextHolder
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.person.PersonActivity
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
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.personal
import testsupport.AppSession
import testsupport.Pickers
import java.io.File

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
        val picture = File(portrait.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        Pickers.pickMedia(portrait, picture) {
            portrait.findViewById<View>(R.id.iv_portrait)!!.performClick()
            Screens.dialog()!!.findViewById<View>(R.id.tv_gallery)!!.performClick()
        }

        val profile = server.personal.profile(user)
        Screens.waitUntil { profile.avatarFileId != 0 }
        assertArrayEquals(picture.readBytes(), server.personal.file(profile.avatarFileId)!!.bytes)
        Screens.waitUntil { AppContextHolder.currentUser.avatar_file_data?.file_url == picture.absolutePath }
        assertEquals("jpg", server.personal.file(profile.avatarFileId)!!.ext)
    }
}
