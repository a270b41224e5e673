package cn.garvovia.hms.galtatix.personal.page.realname

import android.Manifest
import android.view.View
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.personal.page.person.PersonActivity
import cn.garvovia.hms.galtatix.personal.page.personal.PersonalFragment
import cn.garvovia.hms.galtatix.user.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import standin.accounts
import standin.personal
import testsupport.AppSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RealNameReviewTest {

    private val server = StandInServer().start()
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    /** Logs in and opens the real-name screen through the personal tab and the person page. */
    private fun openRealName(): Pair<PersonalFragment, RealNameActivity> {
        AliOssUtils.endpointSetting = server.url
        val main = AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        val tab = AppSession.personalTab(main)
        tab.bodyBinding.personLayout.performClick()
        val person = AppSession.open<PersonActivity>(AppSession.nextStarted())
        person.findViewById<View>(R.id.ll_name)!!.performClick()
        return tab to AppSession.open(AppSession.nextStarted())
    }

    /** Taps [view] and hands the picker's result back as PictureSelector does. */
    private fun pick(screen: RealNameActivity, view: View, file: File) {
        SelectorProviders.getInstance().selectorConfig.onResultCallListener = null
        view.performClick()
        screen.window.decorView.findViewById<View>(R.id.pop_confirm)?.performClick()
        Screens.waitUntil { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null }
        val media = LocalMedia().apply { realPath = file.absolutePath; mimeType = "image/jpeg" }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    }

    @Test
    fun aRejectedReviewShowsItsRemarkAndAPassedOneIsReadOnly() {
        server.personal.profile(user).apply { realname = "王五"; idcard = "11010519491231002X"; idcardStatus = 2; remark = "照片不清晰" }
        val (_, screen) = openRealName()
        val b = screen.bodyBinding
        Screens.waitUntil { b.tvOptions.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.personal_real_name_opinion, "照片不清晰"), b.tvOptions.text.toString())
        assertEquals("王五", b.etName.text.toString())

        server.personal.profile(user).idcardStatus = 3
        screen.finish()
        val again = AppSession.open<RealNameActivity>(screen.intent)
        Screens.waitUntil { again.bodyBinding.btSave.visibility == View.GONE }
        assertFalse(again.bodyBinding.etName.isEnabled)
        assertFalse(again.bodyBinding.ivFirst.isEnabled)
    }
}
