/*
 * Opens a submitted visit with one picture and checks that tapping the picture shows PhotoPop on
 * that file's URL. The server holds the file twice: as a stored object under its key, and as a
 * StoredFile record whose id 1 the visit's pictures list names. The expected URL joins the server
 * URL, Personal.BUCKET and the object key.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clock.item.VisitDetailImg
import cn.garvovia.hms.galtatix.promotion.R
import cn.welvebex.hms.common.feature.photo.PhotoPop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Personal
import standin.Screens
import standin.StandInServer
import standin.StandInVisit
import standin.StoredFile
import standin.personal
import standin.visits
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitPhotoTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun tappingAVisitPhotoOpensThePhotoViewerOnIt() {
        val branch = server.visits.addCustomer("仁和医院", 31.23, 121.47)
        val bytes = byteArrayOf(-1, -40, -1, 1)
        // The object key here is the path the viewer's URL must end with in the final assertion.
        server.personal.objects["visit/a.jpg"] = bytes
        server.personal.files.add(StoredFile(1, "a.jpg", "jpg", "visit/a.jpg", bytes))
        val main = VisitSession.start(server) { user ->
            server.visits.visits.add(StandInVisit(1, user, branch, "2026-12-10 09:00:00").apply {
                // pictures refers to the StoredFile with id 1 added above.
                address = "人民大道200号"; pictures = listOf(1); submitted = true
            })
        }
        VisitSession.tapRow(VisitSession.records(main), "人民大道200号")
        val detail = AppSession.open<VisitEditActivity>(AppSession.nextStarted())
        val pictures = VisitSession.row<VisitDetailImg>(detail.binding.rvClock).findViewById<RecyclerView>(R.id.promotion_rv_picture)!!
        // The picture strip is a RecyclerView nested in the outer row and lays out after it, so
        // the test waits for its first holder.
        Screens.waitUntil { pictures.findViewHolderForAdapterPosition(0) != null }
        pictures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val decor = detail.window.decorView as ViewGroup
        // PhotoPop is looked for among the decor view's direct children. This returns null until
        // the popup is attached there.
        fun pop() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PhotoPop>().firstOrNull()
        Screens.waitUntil { pop()?.isShow == true }
        // The viewer is pointed at the server URL, then the bucket, then the stored object key.
        assertEquals("${server.url}/${Personal.BUCKET}/visit/a.jpg", pop()!!.imageUrl)
    }
}
