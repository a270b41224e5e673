/*
 * Opens ServeListActivity for one task's visit project. It checks that the list shows only that
 * project's records and not those of a sibling project under the same task. It also checks that
 * the add button creates a record for the project on the server and starts BizRecordActivity with
 * the new record's id.
 */
package cn.garvovia.hms.galtatix.promotion.page.servelist

import android.content.Intent
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Screens
import standin.StandInServer
import standin.promotion
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ServeListTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aProjectsRecordListShowsItsRecordsAndNewCreatesOneAndOpensIt() {
        val company = PromotionSession.start(server)
        val task = server.promotion.addTask(company, "降压药推广")
        // Two projects under the same task each get one completed record, so a list filtered by
        // project must show exactly one of the two names.
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1, assignNumber = 3)
        val other = server.promotion.addProject(task, 32, "科室会", scene = 1)
        server.promotion.addRecord(task, visit, "2026-03-01", name = "张医生", completeStatus = 1)
        server.promotion.addRecord(task, other, "2026-03-02", name = "李医生", completeStatus = 1)
        // The protocol carries the assign id, the scene, the task id and the service project id
        // that select the list.
        val intent = RouterNavigator.attachProtocol(Intent(RuntimeEnvironment.getApplication(), ServeListActivity::class.java),
            ServeListProtocol(visit.assignId, visit.scene, task.id, visit.serviceProjectId))
        val page = AppSession.open<ServeListActivity>(intent)
        val list = page.bodyBinding.rvList
        // Waiting for the first row means the list has loaded; the check then reads every visible
        // text and puts them in the failure message.
        Screens.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val shown = Screens.texts(list)
        assertTrue(shown.toString(), "张医生" in shown && "李医生" !in shown)

        page.bodyBinding.btAdd.performClick()
        val record = PromotionSession.started(BizRecordActivity::class.java)
        // last() is the record the add button created, after the two that were seeded.
        val created = server.promotion.records.last()
        assertEquals(visit, created.project)
        assertEquals(created.id, RouterNavigator.getProtocolFromIntent<BizRecordProtocol>(record)!!.recordId)
    }
}
