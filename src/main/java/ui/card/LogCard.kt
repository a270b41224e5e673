/*
 * Shows one log entry as the app name with the entry's version and its publish time, and opens the
 * log detail screen for that entry's id when tapped. initView fills the name line with a localized
 * version string, which setData then replaces whenever it binds a LogCardBean.
 */
package ui.card

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import app.config2.RouterNavigator
import app.extension.appName
import app.extension.appVersionName
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.personal.bean.card.LogCardBean
import cn.garvovia.hms.galtatix.personal.page.log.LogDetailActivity
import cn.garvovia.hms.galtatix.personal.page.log.LogDetailProtocol
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalCardLogBinding

class LogCard(context: Context) : AbsCard<PersonalCardLogBinding>(context) {

    /**
     * Set only by setData, so a tap before a LogCardBean is bound reads it uninitialized and
     * throws.
     */
    private lateinit var cardBean: LogCardBean

    override fun initView(parent: ViewGroup) {
        cardBinding.apply {
            tvAppName.text = context.getString(R.string.personal_log_version,context.appName(), context.appVersionName())
            root.setOnClickListener { onCardClick(it) }
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is LogCardBean) return
        this.cardBean = cardBean

        cardBinding.tvAppName.text = com.blankj.utilcode.util.AppUtils.getAppName() + " " + cardBean.version()
        cardBinding.tvTime.text = cardBean.publish_at
    }

    private fun onCardClick(view: View) {
        // The id is read at tap time, so it follows the most recently bound bean.
        RouterNavigator.startWithProtocol(
            context,
            Intent(context, LogDetailActivity::class.java),
            LogDetailProtocol(cardBean.id)
        )
    }
}
