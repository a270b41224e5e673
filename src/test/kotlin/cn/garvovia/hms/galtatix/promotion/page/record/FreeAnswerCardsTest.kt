/*
 * Fills text, area, location and media cards on a visit record and checks what the server stores
 * for each. Before the cards load, the test sets up four things: it points AliOssUtils at the
 * server, grants location and media permissions, writes an area tree under FilePath.basePath, and
 * sets the device position through Place, with StandInGeocoder shadowing the geocoder. Each card
 * is then answered through its own control. Finishing the page sends the record, and the test
 * compares every stored value, including the uploaded file's bytes.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.file.FilePath
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.page.RecordFilling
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
import org.robolectric.annotation.Config
import standin.FillTemplate
import standin.RecordFill
import standin.RecordFill.Companion.topic
import standin.Screens
import standin.StandInServer
import standin.personal
import standin.recordFill
import testsupport.Pickers
import testsupport.Place
import testsupport.StandInGeocoder
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [StandInGeocoder::class])
class FreeAnswerCardsTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun inputAreaLocationAndMediaCardsTakeTheirAnswers() {
        server.recordFill.templates.add(FillTemplate(5, "拜访小结", RecordFill.VISIT, false, listOf(
            topic(501, 1, "客户姓名"), topic(502, 2, "拜访总结"), topic(503, 5, "所在区域"),
            topic(504, 6, "拜访地点"), topic(505, 15, "现场照片"),
        )))
        val record = server.recordFill.create(RecordFill.VISIT, 5)
        // Media uploads go to the server's URL, where server.personal keeps each file by the id
        // the answer stores.
        AliOssUtils.endpointSetting = server.url
        val screen = RecordFilling.open(server, BizRecordActivity::class.java, BizRecordProtocol(0, record.id, 0))
        val app = RuntimeEnvironment.getApplication()
        // Location and media permissions are granted up front, for both the refresh on the
        // location card and the media pick.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The areas the main service keeps from the dictionary, and the device's last position.
        File(FilePath.basePath + "/area", "area.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"label":"浙江省","value":"33","id":33,"children":[{"label":"杭州市","value":"3301","id":3301,""" +
                """"children":[{"label":"西湖区","value":"330106","id":330106}]}]}]"""
        )
        // Latitude 30.25 and longitude 120.15, with the address to be given for them. The location
        // card saves all three.
        Place.stand(30.25, 120.15, "杭州市西湖区文三路90号")

        fun page() = RecordFilling.noJumpPage(screen)
        Screens.waitUntil { page()?.bodyBinding?.rvList?.adapter?.itemCount == 5 }
        val list = page()!!.bodyBinding.rvList
        fun card(position: Int): View {
            list.scrollToPosition(position)
            Screens.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The popup shown after a location refresh appears asynchronously, so its confirm button
        // is awaited before it is clicked.
        fun confirmPop() {
            Screens.waitUntil { screen.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
            screen.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
        }

        card(0).findViewById<EditText>(R.id.et_content)!!.setText("张医生")
        card(1).findViewById<EditText>(R.id.et_content)!!.setText("介绍了新品的适应症")

        // The area card opens a picker. Since the tree has one entry per level, confirming takes
        // 浙江省, 杭州市 and 西湖区, and the field then shows 西湖区.
        card(2).findViewById<View>(R.id.et_content)!!.performClick()
        Screens.waitUntil { screen.window.decorView.findViewById<View>(R.id.btnConfirm) != null }
        screen.window.decorView.findViewById<View>(R.id.btnConfirm)!!.performClick()
        Screens.waitUntil { card(2).findViewById<EditText>(R.id.et_content)!!.text.contains("西湖区") }

        card(3).findViewById<View>(R.id.iv_refresh)!!.performClick()
        confirmPop()
        Screens.waitUntil { card(3).findViewById<EditText>(R.id.et_content)!!.text.toString() == "杭州市西湖区文三路90号" }

        val media = card(4).findViewById<RecyclerView>(R.id.view_media)!!
        // Position 0 is the media list's first tile, and clicking it starts the pick. After one
        // picture the list holds two items.
        Screens.waitUntil { media.findViewHolderForAdapterPosition(0) != null }
        // A small file with fixed bytes is written, so the uploaded copy can be compared byte for
        // byte.
        val picture = File(screen.cacheDir, "visit.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 7, 8, 9)) }
        Pickers.pickMedia(screen, picture) { media.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        Screens.waitUntil { media.adapter!!.itemCount == 2 }

        page()!!.bodyBinding.tvFinish.performClick()
        Screens.waitUntil { record.completed && screen.isFinishing }
        assertEquals("张医生", record.values(501)[0].asString)
        assertEquals("介绍了新品的适应症", record.values(502)[0].asString)
        // The area answer stores the ids of each level, from province down to district.
        assertEquals(listOf(33, 3301, 330106), record.values(503).map { it.asInt })
        // The location answer stores the address first, then latitude and longitude, all as
        // strings.
        assertEquals(listOf("杭州市西湖区文三路90号", "30.25", "120.15"), record.values(504).map { it.asString })
        // The media answer is a file id, and the bytes the server holds under that id must equal
        // the picked file's.
        assertArrayEquals(picture.readBytes(), server.personal.file(record.values(505)[0].asInt)!!.bytes)
    }
}
