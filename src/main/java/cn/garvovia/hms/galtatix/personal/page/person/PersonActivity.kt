/*
 * Shows the current user's profile page. The avatar, real name and real-name status come from
 * AppContextHolder.currentUser, and each row opens a separate screen for one part of the profile.
 * The page reads the shared current user again when EventReporter delivers "user_real_name_event"
 * or LiveEventBus delivers "user_portrait_event". initView draws the first values and then calls
 * bindEvent, so the clicks and the portrait observer are wired after the first draw.
 */
package cn.garvovia.hms.galtatix.personal.page.person

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import route.jump
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.personal.page.certificate.CertificateActivity
import cn.garvovia.hms.galtatix.personal.page.portrait.PortraitActivity
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
import cn.garvovia.hms.galtatix.personal.page.record.RecordActivity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityPersonBinding
import cn.garvovia.hms.galtatix.usr.feature.advantage.UsrAdvantageActivity
import cn.garvovia.hms.galtatix.usr.feature.department.PersonalDepartmentActivity
import app.extension.loadUrl
import com.jeremyliao.liveeventbus.LiveEventBus
import event.EventReporter
import kotlinx.coroutines.launch
import app.core.AppContextHolder
class PersonActivity :
    BaseActivityV1<PersonalActivityPersonBinding, PersonViewModel>() {

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_person_title)
    }

    override fun initView() {

        // A null avatar file or URL becomes an empty string, and the default portrait drawable is
        // passed to loadUrl as the second argument.
        bodyBinding.ivPortrait.loadUrl(AppContextHolder.currentUser.avatar_file_data?.file_url?: "", R.drawable.personal_ic_defalut_protrait)

        // The name is drawn once here, so it shows before any real-name event arrives.
        refreshRealName()
        // The observation runs in lifecycleScope and is given this activity's lifecycle, so it
        // ends when the activity does.
        lifecycleScope.launch {
            EventReporter.observeEvent(lifecycle, "user_real_name_event") { refreshRealName() }
        }

        bindEvent()
    }

    private fun bindEvent() {
        bodyBinding.llPortrait.setOnClickListener {
            startActivity(Intent(this@PersonActivity, PortraitActivity::class.java))
        }
        bodyBinding.llName.setOnClickListener {
            startActivity(Intent(this@PersonActivity, RealNameActivity::class.java))
        }
        bodyBinding.llOffice.setOnClickListener {
            // The office and advantage rows go through the jump route helper; the other rows start
            // their screen with a plain Intent.
            jump(this, PersonalDepartmentActivity::class.java)
        }
        bodyBinding.llStrong.setOnClickListener {
            jump(this, UsrAdvantageActivity::class.java)
        }
        bodyBinding.llRecord.setOnClickListener {
            startActivity(Intent(this@PersonActivity, RecordActivity::class.java))
        }
        bodyBinding.llCertificate.setOnClickListener {
            startActivity(Intent(this@PersonActivity, CertificateActivity::class.java))
        }
        // The UserInfo payload is ignored, and the new avatar URL is read again from
        // AppContextHolder.currentUser.
        LiveEventBus.get<UserInfo>("user_portrait_event")
            .observe(this, Observer {
                bodyBinding.ivPortrait.loadUrl(AppContextHolder.currentUser.avatar_file_data!!.file_url)
            })
    }

    /**
     * initView and the real-name event both call this, so the two paths show the same name and
     * status.
     */
    private fun refreshRealName() {
        bodyBinding.tvName.text = AppContextHolder.currentUser.realname
        bodyBinding.tvRealName.refreshStatus()
    }
}
