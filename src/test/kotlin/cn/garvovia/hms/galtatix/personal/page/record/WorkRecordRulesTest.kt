/*
 * Drives the work-record editor through its validation order, using a StandInServer that is
 * started for each test and stopped after it. The test reaches the record list from the personal
 * page and opens the editor from the add button. It then taps save repeatedly and reads each
 * refusal from the latest toast. Fields are filled one at a time, so each toast shows which check
 * runs next. At the end the server holds no resume for the user, so no refused save reached it.
 */
package cn.garvovia.hms.galtatix.personal.page.record

import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import testsupport.Pickers.pickDate
import cn.garvovia.hms.galtatix.personal.page.PersonalStart.tap
import cn.garvovia.hms.galtatix.personal.page.record.recordEdit.RecordEditActivity
import cn.garvovia.hms.galtatix.user.R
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
import standin.accounts
import standin.personalRecords
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorkRecordRulesTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theEditorRefusesIncompleteEntries() {
        PersonalStart.person(server).bodyBinding.llRecord.performClick()
        val records = AppSession.open<RecordActivity>(AppSession.nextStarted())
        tap(records.binding.btAdd)
        val edit = AppSession.open<RecordEditActivity>(AppSession.nextStarted())
        // The editor binds its buttons once its form (inflated off the main thread) is on screen.
        Screens.waitUntil { edit.bodyBinding.root.isAttachedToWindow }
        // Resetting the toast shadow before the tap means the wait can end only on a toast raised
        // by this save, not on one left from an earlier step.
        fun save(): String? {
            ShadowToast.reset()
            tap(edit.bodyBinding.tvAdd)
            Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(edit.getString(R.string.personal_record_edit_unit_hint1), save())
        edit.bodyBinding.etUnit.setText("仁和医药")
        assertEquals(edit.getString(R.string.personal_record_edit_time_hint), save())
        // The end is picked first; a start after it is refused.
        edit.bodyBinding.llEnd.performClick()
        pickDate(yearsBack = 1)
        ShadowToast.reset()
        edit.bodyBinding.llStart.performClick()
        // Today as the start is later than an end picked one year back, so the picker itself
        // toasts time_hint1 before any save is tried.
        pickDate()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(edit.getString(R.string.personal_record_edit_time_hint1), ShadowToast.getTextOfLatestToast())
        // The refused start is not kept, so save still reports the missing-time hint.
        assertEquals(edit.getString(R.string.personal_record_edit_time_hint), save())
        edit.bodyBinding.llStart.performClick()
        // Two years back puts the start before the end, so the next missing field reported is the
        // post.
        pickDate(yearsBack = 2)
        assertEquals(edit.getString(R.string.personal_record_edit_post_hint), save())
        assertTrue(server.personalRecords.resumes(server.accounts.user("13800000001")!!).isEmpty())
    }
}
