/*
 * Checks the strengths screens reached from the personal page. With nothing chosen, the view shows
 * its empty state. In the edit screen the user picks preset tags and fills the write-your-own tags
 * through a popup; confirming saves them on the server. Reopening the view shows each group's
 * picks. Specialties seeded with a null name act as the write-your-own tags and are saved with the
 * typed text, while preset tags are saved with null.
 */
package cn.garvovia.hms.galtatix.usr.feature.advantage

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.user.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class StrengthsTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun pickedAndWrittenTagsAreKeptAndShown() {
        val user = server.accounts.addUser("13800000001", "abc123")
        val records = server.personalRecords
        // Each group gets its preset tags first; drug and customer then get one write-your-own tag
        // with no name.
        val academic = records.addSpecialty("nature_of_work", "学术推广")
        records.addSpecialty("nature_of_work", "终端维护")
        val heart = records.addSpecialty("drug", "心血管")
        val ownDrug = records.addSpecialty("drug", null)
        records.addSpecialty("customer", "三甲医院")
        val ownCustomer = records.addSpecialty("customer", null)

        val person = PersonalStart.person(server)
        person.bodyBinding.llStrong.performClick()
        val mine = AppSession.open<UsrAdvantageActivity>(AppSession.nextStarted())
        // No specialty is chosen yet, so the view shows its empty state.
        Screens.waitUntil { mine.binding.emptyView.root.visibility == View.VISIBLE }

        mine.binding.tvAdvantage2edit.performClick()
        val edit = AppSession.open<UsrEditAdvantageActivity>(AppSession.nextStarted())
        val b = edit.binding
        // The customer group showing both its tags means the edit screen has loaded its data.
        Screens.waitUntil { b.flAdvantageCustomer.childCount == 2 }
        // Child 0 of work and of drug is the first preset tag, 学术推广 and 心血管.
        b.flAdvantageWork.getChildAt(0).performClick()
        b.flAdvantageDrug.getChildAt(0).performClick()
        // Tapping a write-your-own tag opens a popup in the window's decor view. The helper types
        // the text, confirms it, and waits until the popup has left the view tree so the next
        // write cannot find the old one.
        fun write(tag: View, text: String) {
            tag.performClick()
            val decor = edit.window.decorView as ViewGroup
            Screens.waitUntil { decor.findViewById<View>(R.id.usr_ed_input)?.isShown == true }
            decor.findViewById<EditText>(R.id.usr_ed_input)!!.setText(text)
            decor.findViewById<View>(R.id.usr_pop_tv_confirm)!!.performClick()
            Screens.waitUntil { decor.findViewById<View>(R.id.usr_ed_input) == null }
        }
        write(b.flAdvantageDrug.getChildAt(1), "降压药")
        write(b.flAdvantageCustomer.getChildAt(1), "民营诊所")
        b.tvAdvantageConfirm.performClick()
        Screens.waitUntil { edit.isFinishing }
        // Preset picks are stored with null text and written tags with what was typed; the
        // untapped 终端维护 and 三甲医院 are absent.
        assertEquals(
            mapOf(academic.id to null, heart.id to null, ownDrug.id to "降压药", ownCustomer.id to "民营诊所"),
            records.chosenSpecialties[user]
        )

        person.bodyBinding.llStrong.performClick()
        val again = AppSession.open<UsrAdvantageActivity>(AppSession.nextStarted())
        // Waits for the customer group's one chosen tag, then reads all three groups; in the drug
        // group the written tag follows the preset one.
        Screens.waitUntil { again.binding.flAdvantageCustomer.childCount == 1 }
        assertEquals(listOf("学术推广"), Screens.texts(again.binding.flAdvantageWork))
        assertEquals(listOf("心血管", "降压药"), Screens.texts(again.binding.flAdvantageDrug))
        assertEquals(listOf("民营诊所"), Screens.texts(again.binding.flAdvantageCustomer))
    }
}
