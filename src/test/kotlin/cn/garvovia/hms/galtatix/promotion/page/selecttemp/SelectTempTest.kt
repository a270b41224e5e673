/*
 * Checks SelectTempActivity for business scene 1. Choosing a service before a task shows a
 * message. The task chooser offers only tasks that have a scene-1 project, and a task whose
 * project has no template gives a toast. A service picked in the option dialog makes Next create
 * one record on the server and open BizRecordActivity with that record's id. pickTask plays the
 * chooser round trip by hand: it opens the started AllTaskActivity, taps a row and passes the
 * chooser's result back to the select screen through receiveResult.
 */
package cn.garvovia.hms.galtatix.promotion.page.selecttemp

import android.content.Intent
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionDialogOptionSelectItemSingleBinding
import cn.garvovia.hms.galtatix.promotion.dialog.option.OptionSelectDialog
import cn.garvovia.hms.galtatix.promotion.page.PromotionSession
import cn.garvovia.hms.galtatix.promotion.page.alltask.AllTaskActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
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
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.promotion
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SelectTempTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Polls until the most recent toast reads [text].
     */
    private fun toastShows(text: String) = Screens.waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Picks the task at [position] on the task chooser the select screen opens, hands the choice back and returns what the chooser showed. */
    private fun pickTask(select: SelectTempActivity, position: Int): List<String> {
        select.binding.tvChooseTask.performClick()
        // The request intent is kept because receiveResult pairs the chooser's result with it.
        val request = PromotionSession.started(AllTaskActivity::class.java)
        val chooser = AppSession.open<AllTaskActivity>(request)
        val list = chooser.binding.recyclerView
        Screens.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Texts are read before the tap, while the chooser still shows its whole list.
        val shown = Screens.texts(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val result = shadowOf(chooser)
        // Passes the chooser's result code and data to the select screen, as the system does when
        // the chooser finishes.
        shadowOf(select).receiveResult(request, result.resultCode, result.resultIntent)
        return shown
    }

    @Test
    fun aRecordIsCreatedForThePickedTaskAndProjectAfterTheCodesMessages() {
        // Three tasks are seeded: one with only a scene-2 project, one whose scene-1 project has
        // no template, and one with a usable scene-1 project.
        val company = PromotionSession.start(server)
        val surveyOnly = server.promotion.addTask(company, "药店调研任务")
        server.promotion.addProject(surveyOnly, 32, "药店调研", scene = 2)
        val noTemplate = server.promotion.addTask(company, "科室会任务")
        server.promotion.addProject(noTemplate, 33, "科室会", scene = 1, hasTemplate = false)
        val task = server.promotion.addTask(company, "降压药推广")
        val visit = server.promotion.addProject(task, 31, "医生拜访", scene = 1)
        val select = AppSession.open<SelectTempActivity>(RouterNavigator.attachProtocol(
            Intent(RuntimeEnvironment.getApplication(), SelectTempActivity::class.java), SelectTempProtocol(businessScene = 1)))

        // With no task chosen yet, the service button only shows the select message.
        select.binding.tvChooseServe.performClick()
        toastShows(select.getString(R.string.promotion_select_temp_message))

        // Only the tasks with a visit project are offered.
        val offered = pickTask(select, 0)
        // The survey-only task is left out, so position 0 is the no-template task; the chooser's
        // texts go into the failure message.
        assertFalse(offered.toString(), offered.any { it.contains("药店调研任务") })
        assertEquals("科室会任务", select.binding.tvChooseTask.text.toString())
        // This task has a scene-1 project but no template, so no service can be offered.
        select.binding.tvChooseServe.performClick()
        toastShows("无支持该业务场景的服务项目")

        // Position 1 is the task with the templated visit project.
        pickTask(select, 1)
        select.binding.tvChooseServe.performClick()
        // Waits for the OptionSelectDialog's first row to exist, because its list fills after the
        // dialog shows.
        Screens.waitUntil { (Screens.dialog() as? OptionSelectDialog)?.dialogBinding?.optionList?.findViewHolderForAdapterPosition(0) != null }
        val dialog = Screens.dialog() as OptionSelectDialog
        val option = dialog.dialogBinding.optionList.findViewHolderForAdapterPosition(0) as CardAdapter.CommonViewHolder
        (option.card.cardBinding as PromotionDialogOptionSelectItemSingleBinding).content.performClick()
        // The choice only takes effect on sure, after which the service button shows the project
        // name.
        dialog.dialogBinding.sure.performClick()
        assertEquals("医生拜访", select.binding.tvChooseServe.text.toString())

        // Next must create exactly one record on the server (single() fails on none or several)
        // and start BizRecordActivity.
        select.binding.btNext.performClick()
        val record = PromotionSession.started(BizRecordActivity::class.java)
        val created = server.promotion.records.single()
        // Task and project are compared as a pair, so a failure shows both.
        assertEquals(task to visit, created.task to created.project)
        // The started screen's protocol must carry the id of the record that was just created.
        assertEquals(created.id, RouterNavigator.getProtocolFromIntent<BizRecordProtocol>(record)!!.recordId)
    }
}
