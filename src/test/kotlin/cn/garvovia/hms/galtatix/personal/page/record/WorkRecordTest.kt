/*
 * Takes one work-record entry through add, edit and delete, and checks each step in two places:
 * the server's stored resumes and the texts the record list shows. openRecords reaches the list
 * from the personal page. shown waits for an adapter before reading the texts. card returns a
 * row's view so that its edit and delete icons can be tapped. After each editor finishes,
 * PersonalStart.returnResult hands its result back to the list before the test waits for the list
 * to change.
 */
package cn.garvovia.hms.galtatix.personal.page.record

import android.view.View
import android.widget.TextView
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
import standin.Screens
import standin.StandInServer
import standin.accounts
import standin.personalRecords
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorkRecordTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun openRecords(): RecordActivity {
        PersonalStart.person(server).bodyBinding.llRecord.performClick()
        return AppSession.open(AppSession.nextStarted())
    }

    /**
     * The adapter is set only once the list is bound, so reading texts earlier would see an empty
     * list.
     */
    private fun RecordActivity.shown(): List<String> {
        Screens.waitUntil { binding.rvList.adapter != null }
        return Screens.texts(binding.rvList)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row with no bound holder, so this throws
     * unless the row at position is laid out.
     */
    private fun RecordActivity.card(position: Int) = binding.rvList.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun anEntryIsAddedEditedAndDeleted() {
        val records = openRecords()
        tap(records.binding.btAdd)
        var edit = AppSession.open<RecordEditActivity>(AppSession.nextStarted())
        edit.bodyBinding.etUnit.setText("仁和医药")
        edit.bodyBinding.llStart.performClick()
        pickDate(yearsBack = 2)
        edit.bodyBinding.llEnd.performClick()
        pickDate()
        edit.bodyBinding.etPosition.setText("医药代表")
        edit.bodyBinding.etPerform.setText("年度销售冠军")
        tap(edit.bodyBinding.tvAdd)
        Screens.waitUntil { edit.isFinishing }
        PersonalStart.returnResult(records, edit)

        val user = server.accounts.user("13800000001")!!
        val saved = server.personalRecords.resumes(user).single()
        assertEquals("医药代表", saved.position)
        // The start was picked two years back and the end today, so the stop's year, taken from
        // its first four characters, must be the start's year plus two.
        assertEquals(saved.start.take(4).toInt() + 2, saved.stop.take(4).toInt())
        Screens.waitUntil { "仁和医药" in records.shown() }
        // The card shows the period as start-stop, with the stored dashes turned into dots. Only
        // the dash joining the two dates stays a dash.
        val time = "${saved.start.replace('-', '.')}-${saved.stop.replace('-', '.')}"
        assertTrue(records.shown().containsAll(listOf("仁和医药", time, "医药代表", "年度销售冠军")))

        // Edit: the editor opens filled with the entry; the server keeps the change and the list shows it.
        records.card(0).findViewById<View>(R.id.iv_edit)!!.performClick()
        edit = AppSession.open(AppSession.nextStarted())
        assertEquals("仁和医药", edit.bodyBinding.etUnit.text.toString())
        edit.bodyBinding.etPosition.setText("区域经理")
        tap(edit.bodyBinding.tvAdd)
        Screens.waitUntil { edit.isFinishing }
        PersonalStart.returnResult(records, edit)
        Screens.waitUntil { "区域经理" in records.shown() }
        assertEquals("区域经理", server.personalRecords.resumes(user).single().position)

        // Delete, after confirming.
        records.card(0).findViewById<View>(R.id.iv_del)!!.performClick()
        // The wait checks both the server and the list, because a row gone from the list alone
        // would not prove that the delete reached the server.
        Screens.dialog()!!.findViewById<TextView>(R.id.btn_pos)!!.performClick()
        Screens.waitUntil { server.personalRecords.resumes(user).isEmpty() && "区域经理" !in records.shown() }
    }
}
