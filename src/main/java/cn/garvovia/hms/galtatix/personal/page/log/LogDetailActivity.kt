/*
 * Shows one log's text: the log id from the route argument goes to LogViewModel, and each
 * detailText value is written into the root view.
 */
package cn.garvovia.hms.galtatix.personal.page.log

import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityLogDetailBinding

class LogDetailActivity : BaseActivityV1<PersonalActivityLogDetailBinding, LogViewModel>() {

    override fun useScrollContainer(): Boolean {
        return true
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_log_title)
    }

    override fun onEnterForeground() {
        // A missing extra, or an argument that is not a LogDetailProtocol, falls back to id 0.
        viewModel.getLogDetail((intent.extras?.getParcelable<PageProtocol>("protocol_key") as? LogDetailProtocol)?.logId ?: 0)
    }

    override fun onEnterBackground() {
        viewModel.detailText.observe(this) {
            bodyBinding.root.text = it
        }
    }
}
