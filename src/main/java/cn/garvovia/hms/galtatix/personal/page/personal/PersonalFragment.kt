/*
 * Personal tab fragment, registered with ARouter at the path below. It shows the current user's
 * name, avatar, real-name status and phone text from AppContextHolder.currentUser. All setup
 * happens in onEnterBackground: status-bar padding, the first draw of user info, click handlers
 * for the rows, and subscriptions on three channels (EventBus, LiveEventBus and EventReporter).
 * "updatePersonInfo" triggers a full redraw, while the portrait, real-name and phone events each
 * update only their own view. Separately, onResume sends "eventReqMessageCount" on every resume.
 */
package cn.garvovia.hms.galtatix.personal.page.personal

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.extension.appName
import com.blankj.utilcode.util.BarUtils
import app.extension.loadUrl
import app.routes.openCompanyPage
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.personal.page.about.AboutActivity
import cn.garvovia.hms.galtatix.personal.page.feedback.FeedbackActivity
import cn.garvovia.hms.galtatix.personal.page.person.PersonActivity
import cn.garvovia.hms.galtatix.personal.page.setting.SettingActivity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalFragmentPersonalBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import event.EventBus
import event.EventReporter
import kotlinx.coroutines.launch
import app.core.AppContextHolder
@Route(path = "/userGroup/PersonalFragment")
class PersonalFragment :
    BaseFragmentV1<PersonalFragmentPersonalBinding, PersonalViewModel>() {

    override fun onResume() {
        super.onResume()
        // This is sent on each resume, not once, so the message-count request repeats every time
        // the fragment comes back.
        EventBus.send(this, "eventReqMessageCount")
    }

    override fun onEnterBackground() {
        // A fragment with no context returns here, which skips the padding, the first draw and all
        // listeners and subscriptions.
        val context = this.context ?: return
        // The top padding of statusLayout is the status bar height.
        bodyBinding.statusLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Drawn before the subscriptions, so the values show before any event arrives.
        refreshUserInfo()
        initEvents(context)
    }

    private fun initEvents(context: Context) {
        bodyBinding.personLayout.setOnClickListener {
            context.startActivity(Intent(context, PersonActivity::class.java))
        }
        // The Int payload is ignored, and any "updatePersonInfo" event redraws all four user
        // fields.
        EventBus.observe<Int>(this, "updatePersonInfo", this) {
            refreshUserInfo()
        }
        // As in PersonActivity, the payload is unused and the URL is read again from the current
        // user.
        LiveEventBus.get<UserInfo>("user_portrait_event").observe(this, Observer {
            bodyBinding.portraitImage.loadUrl(AppContextHolder.currentUser.avatar_file_data!!.file_url)
        })
        bodyBinding.settingLayout.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        bodyBinding.companyLayout.setOnClickListener {
            context.openCompanyPage()
        }
        // The about label is formatted with the app's name as its argument.
        bodyBinding.aboutText.text = getString(R.string.personal_personal_about, context.appName())
        bodyBinding.aboutLayout.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }
        bodyBinding.feedbackLayout.setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }
        // Each event channel gets its own coroutine in this fragment's lifecycleScope and is given
        // the fragment's lifecycle.
        lifecycleScope.launch {
            EventReporter.observeEvent(lifecycle, "user_real_name_event") {
                bodyBinding.realNameView.refreshStatus()
            }
        }
        lifecycleScope.launch {
            // Only the phone text changes here, unlike the full refresh done for
            // "updatePersonInfo".
            EventReporter.observeEvent(lifecycle, "user_phone_event") {
                bodyBinding.phoneText.text = AppContextHolder.currentUser.encodePhone
            }
        }
    }

    /**
     * Setup and "updatePersonInfo" both call this. A null avatar falls back to an empty string
     * with the default portrait drawable, as in PersonActivity.
     */
    private fun refreshUserInfo() {
        bodyBinding.nameText.text = AppContextHolder.currentUser.userName()
        bodyBinding.portraitImage.loadUrl(
            AppContextHolder.currentUser.avatar_file_data?.file_url ?: "",
            R.drawable.personal_ic_defalut_protrait
        )
        bodyBinding.realNameView.refreshStatus()
        bodyBinding.phoneText.text = AppContextHolder.currentUser.encodePhone
    }
}
