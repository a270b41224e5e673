/*
 * Shows what happens when a user who belongs to a company has no real-name data. Tapping the
 * company row opens a dialog with the change-company explanation instead of the company list. The
 * dialog's positive button then starts the real-name screen.
 */
package cn.garvovia.hms.galtatix.personal.page.company

import android.widget.TextView
import cn.garvovia.hms.galtatix.main.feature.apps.AppsFragment
import cn.garvovia.hms.galtatix.personal.page.PersonalStart
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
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
import standin.StandInUser
import standin.accounts
import standin.companies
import standin.personal
import testsupport.AppSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CompanyNeedsRealNameTest {

    private val server = StandInServer().start()
    /**
     * Created when the class is constructed, so each test instance starts from a fresh server that
     * holds this one account.
     */
    private val user: StandInUser = server.accounts.addUser("13800000001", "abc123")

    @After
    fun stopServer() = server.stop()

    @Test
    fun withoutRealNameTheDialogLeadsToVerificationInstead() {
        // Only membership is added; the profile is left untouched, so its real-name fields keep
        // their defaults.
        server.companies.join(user, server.companies.add("甲公司"))
        val main = PersonalStart.tapCompanyRow(server)
        val dialog = Screens.dialog()!!
        assertEquals(main.getString(R.string.personal_change_company_dialog_content),
            dialog.findViewById<TextView>(R.id.txt_msg)!!.text.toString())
        dialog.findViewById<TextView>(R.id.btn_pos)!!.performClick()
        // Only the class of the started activity is checked; the real-name screen itself is not
        // opened.
        assertEquals(RealNameActivity::class.java.name, AppSession.nextStarted().component!!.className)
    }
}
