/*
 * Shows the log list: each foreground entry requests logs from LogViewModel, and the logs observer
 * rebuilds the RecyclerView's card adapter and layout manager for every emitted list.
 */
package cn.garvovia.hms.galtatix.personal.page.log

import androidx.lifecycle.lifecycleScope
import app.ui.setGoneIf
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityLogBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger

class LogActivity : BaseActivityV1<PersonalActivityLogBinding, LogViewModel>() {

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_log_title)
    }

    override fun onEnterForeground() {
        viewModel.getLogList()
    }

    override fun onEnterBackground() {
        viewModel.logs.observe(this) {
            // Hidden while the list has entries; a count of 0 shows it.
            bodyBinding.usrEmpty.root.setGoneIf { it.count != 0 }
            bodyBinding.rvList.adapter = CardAdapter(
                it,
                lifecycleScope
            )
            bodyBinding.rvList.layoutManager = CardLinearLayoutManger(this)
        }
    }

    override fun isContentInflatedByActivity(): Boolean {
        // The activity inflates content itself only when the view model's loading flag is off.
        return !viewModel.isLoadingEnabled
    }
}
