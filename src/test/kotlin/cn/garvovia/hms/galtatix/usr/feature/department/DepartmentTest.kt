/*
 * Checks the personal department screens. The view lists the departments chosen on the server
 * together with their chosen children. In the edit screen the left list picks a parent and the
 * right list toggles its children; confirming saves the new choice, and the view shows it on
 * reopening. tapRow waits for a label, then taps the first laid-out row whose texts contain it.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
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
class DepartmentTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Searches only laid-out children, so the label must be on a visible row; first() throws if
     * none has it.
     */
    private fun RecyclerView.tapRow(label: String) {
        Screens.waitUntil { Screens.texts(this).contains(label) }
        (0 until childCount).map { getChildAt(it) }.first { label in Screens.texts(it) }.performClick()
    }

    @Test
    fun theEditScreenChangesTheChosenDepartments() {
        val user = server.accounts.addUser("13800000001", "abc123")
        val inner = server.personalRecords.addDepartment("内科", "心内科", "呼吸内科")
        val surgery = server.personalRecords.addDepartment("外科", "骨科", "普外科")
        // The user starts with 内科 chosen and only its first child, 心内科.
        server.personalRecords.chosenDepartments[user] = linkedMapOf(inner.id to listOf(inner.children[0].id))

        val person = PersonalStart.person(server)
        person.bodyBinding.llOffice.performClick()
        val mine = AppSession.open<PersonalDepartmentActivity>(AppSession.nextStarted())
        Screens.waitUntil { Screens.texts(mine.binding.rvMyDepartment).containsAll(listOf("内科", "心内科")) }

        mine.binding.tvDepartmentEdit.performClick()
        val edit = AppSession.open<PersonalDepartmentEditActivity>(AppSession.nextStarted())
        // 心内科 comes in chosen; take it away, and choose 骨科 under 外科.
        edit.binding.rvDepartmentRight.tapRow("心内科")
        // Tapping 外科 on the left switches the right list to its children.
        edit.binding.rvDepartmentLeft.tapRow("外科")
        edit.binding.rvDepartmentRight.tapRow("骨科")
        edit.binding.tvDepartmentConfirm.performClick()
        Screens.waitUntil { edit.isFinishing }
        // 内科 stays with an empty child list once its only child is taken away, and 外科 is added
        // with 骨科.
        assertEquals(mapOf(inner.id to emptyList<Int>(), surgery.id to listOf(surgery.children[0].id)), server.personalRecords.chosenDepartments[user])

        person.bodyBinding.llOffice.performClick()
        val again = AppSession.open<PersonalDepartmentActivity>(AppSession.nextStarted())
        Screens.waitUntil { Screens.texts(again.binding.rvMyDepartment).containsAll(listOf("内科", "外科", "骨科")) }
        // The removed child no longer shows, although its parent still does.
        assertTrue("心内科" !in Screens.texts(again.binding.rvMyDepartment))
    }
}
