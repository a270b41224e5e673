/*
 * Checks that choosing a template the server no longer has makes no record. The template list is
 * shown while the server still offers the template, then the server's templates are cleared before
 * its row is tapped. The detail screen's template fetch therefore finds nothing. The screen must
 * close itself with the no-template toast, and the server must hold no records.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import cn.garvovia.hms.galtatix.promotion.feature.record.RecordStart
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.BusinessRecordDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.businessRecords
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NoTemplateTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aTemplateTheServerNoLongerHasMakesNoRecord() {
        val data = server.businessRecords
        RecordStart.open(server).binding.newRecordText.performClick()
        val templates = AppSession.open<TemplateActivity>(AppSession.nextStarted())
        Screens.waitUntil { Screens.texts(templates.window.decorView).any { it.contains("终端拜访记录") } }
        // Cleared only after the row is on screen, so the list still offers a template the server
        // has already dropped.
        data.templates.clear()

        RecordStart.tapText(templates.window.decorView, "终端拜访记录")
        val detail = AppSession.open<BusinessRecordDetailActivity>(AppSession.nextStarted())
        Screens.waitUntil { detail.isFinishing }
        assertEquals("获取不到模板", ShadowToast.getTextOfLatestToast())
        assertTrue(data.records.isEmpty())
    }
}
