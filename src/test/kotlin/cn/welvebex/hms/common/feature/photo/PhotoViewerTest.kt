/*
 * Checks that tapping a certificate's picture in CertificateActivity opens PhotoPop in the
 * window's decor view. The popup's URL is built from the server address, the bucket and the stored
 * object key, and tapping the picture closes it. The server is seeded with the file's bytes under
 * that key, a file record and a certificate, so the list has a picture to show.
 */
package cn.welvebex.hms.common.feature.photo

import android.view.View
import android.view.ViewGroup
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.certificate.CertificateActivity
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.StandInCert
import standin.Personal
import standin.Screens
import standin.StandInServer
import standin.StoredFile
import standin.accounts
import standin.personal
import standin.personalRecords
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PhotoViewerTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun tappingACertificatePictureOpensThePhotoViewerOnIt() {
        val user = server.accounts.addUser("13800000001", "abc123")
        val bytes = byteArrayOf(-1, -40, -1, 1)
        // The same key goes into objects and into the file record, and it is what the expected URL
        // ends with.
        server.personal.objects["mr/my/cert/a.jpg"] = bytes
        server.personal.files.add(StoredFile(1, "a.jpg", "jpg", "mr/my/cert/a.jpg", bytes))
        server.personalRecords.certificates(user).add(StandInCert(1, 1, "执业药师资格证"))

        PersonalStart.person(server).bodyBinding.llCertificate.performClick()
        val list = AppSession.open<CertificateActivity>(AppSession.nextStarted())
        Screens.waitUntil { list.bodyBinding.rvList.findViewHolderForAdapterPosition(0) != null }
        list.bodyBinding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_pic)!!.performClick()

        val decor = list.window.decorView as ViewGroup
        // PhotoPop is added to the decor view itself, so it is looked for among that view's direct
        // children; the result is null once the popup is gone.
        fun pop() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PhotoPop>().firstOrNull()
        Screens.waitUntil { pop()?.isShow == true }
        // Expected URL: server url, then the bucket, then the object key, joined by slashes.
        assertEquals("${server.url}/${Personal.BUCKET}/mr/my/cert/a.jpg", pop()!!.imageUrl)
        // Tapping the picture closes the viewer.
        pop()!!.binding.image.performClick()
        Screens.waitUntil { pop() == null }
    }
}
