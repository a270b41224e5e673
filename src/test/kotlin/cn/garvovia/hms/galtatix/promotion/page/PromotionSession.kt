// Starts the app logged in as a user who serves a company with promotion tasks: the home tab stores the
// company's organization id, the {cso} every promotion call is made for. Until ARouter's promotionGroup
// table is in the build, promotion screens then start from their own intents.
package cn.garvovia.hms.galtatix.promotion.page

import android.app.Activity
import android.content.Intent
import app.config2.RouterNavigator
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.servelist.ServeListActivity
import cn.garvovia.hms.galtatix.promotion.page.servelist.ServeListProtocol
import org.robolectric.RuntimeEnvironment
import standin.PromotionProject
import standin.PromotionTask
import standin.Screens
import standin.StandInCompany
import standin.StandInServer
import standin.accounts
import standin.companies
import standin.personal
import testsupport.AppSession

/**
 * Holds no state. Every call works on the server passed in and on AppSession's queue of started
 * intents.
 */
object PromotionSession {

    /** Logs in as a real-named member of a new company, shows the home tab and returns the company. */
    fun start(server: StandInServer): StandInCompany {
        // This is the same login setup as VisitSession.start, without a seed or the visit tile.
        val user = server.accounts.addUser("13800000001", "abc123")
        server.personal.profile(user).apply { realname = "王五"; idcardStatus = 3 }
        val company = server.companies.add("华东医药")
        server.companies.join(user, company)
        server.companies.current[user] = company
        // MainActivity is opened only so the home tab stores the organization id, and its instance
        // is not kept.
        AppSession.open<MainActivity>(AppSession.startLoggedIn(server))
        // The wait ensures that promotion screens opened after this return make their calls for
        // this company.
        Screens.waitUntil { AppContextHolder.getApiParam() == company.organizationId.toString() }
        return company
    }

    /** The next activity the app starts that is [clazz] (other starts in between are passed over). */
    fun started(clazz: Class<*>): Intent {
        // Intents before the match are consumed and will not be returned by later nextStarted
        // calls.
        while (true) {
            val intent = AppSession.nextStarted()
            if (intent.component?.className == clazz.name) return intent
        }
    }

    /** Opens the record list of [task]'s [project], taps 新建 and opens the record (or survey) screen it starts. */
    fun <T : Activity> newRecord(task: PromotionTask, project: PromotionProject): T {
        // The list is opened from an explicit intent carrying a ServeListProtocol. The protocol is
        // built from the project's assignId, scene and serviceProjectId and the task id.
        val list = AppSession.open<ServeListActivity>(RouterNavigator.attachProtocol(
            Intent(RuntimeEnvironment.getApplication(), ServeListActivity::class.java),
            ServeListProtocol(project.assignId, project.scene, task.id, project.serviceProjectId)))
        list.bodyBinding.btAdd.performClick()
        // Scene 1 opens BizRecordActivity, and any other scene opens MarketResActivity. For
        // example, scene 2 gives MarketResActivity.
        return AppSession.open(started(if (project.scene == 1) BizRecordActivity::class.java else MarketResActivity::class.java))
    }

    /** Opens the screen [clazz] from its own intent. */
    fun <T : Activity> open(clazz: Class<T>): T =
        AppSession.open(Intent(RuntimeEnvironment.getApplication(), clazz))
}
