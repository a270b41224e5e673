/*
 * Shows one message's detail and a button for joining the company it concerns. The view model
 * fetches the detail by its messageId, and this activity observes the results to fill the text,
 * swap in the empty view and set the button state. onResume may pick up an id from the
 * notification extras before it triggers a reload. Observers, the click handler and
 * pull-to-refresh are registered in onEnterBackground.
 */
package cn.garvovia.hms.galtatix.message.page.messagedetail

import androidx.core.content.res.ResourcesCompat
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.refresh
import app.ui.setGoneIf
import app.ui.setVisibleIf
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.message.R
import cn.garvovia.hms.galtatix.message.databinding.MsgActivityMessageDetailBinding
import cn.welvebex.hms.ui.pop.showConfirmPop

class MessageDetailActivity : BaseActivityV1<MsgActivityMessageDetailBinding, MessageDetailViewModel>() {


    override fun onEnterForeground() {

    }

    override fun onResume() {
        super.onResume()
        //每次返回的时候都检查一次intent中是否有携带数据，如根据推送跳转进来时，需要这样重新更新数据
        if (viewModel.messageId.isEmpty()) {
            val extras = intent.extras
            if (extras != null) {
                // A missing key yields the empty default, so messageId stays empty and any id set
                // earlier is kept.
                var messageId = extras.getString("notifyMessageId", "")
                if (messageId.isNotEmpty()) {
                    viewModel.messageId = messageId
                }
            }
        }

        // This runs on every resume, so coming back to the page refetches; the pull-to-refresh
        // handler calls the same method.
        viewModel.loadMessageDetail()
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.message_message_type_company)
    }

    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        viewModel.detailLiveData.observe(this) {
            // This ends the refresh indicator on each new detail, whether the load came from
            // resume or from pull-to-refresh.
            bodyBinding.root.finishRefreshCompat()
            //数据为空处理
            val isEmpty = it.title.isEmpty() && it.content.isEmpty()
            bodyBinding.messageEmpty.root.setGoneIf { !isEmpty }
            bodyBinding.msgContent.setVisibleIf { !isEmpty }

            bodyBinding.messageTitle.text = it.title
            bodyBinding.messageTime.text = it.invite_at
            bodyBinding.messageContent.text = it.content

            // The detail's isJoined sets the first button state; a later true from joinedLiveData
            // overrides it after a successful join.
            updateJoinState(it.isJoined)
        }
        viewModel.joinedLiveData.observe(this) {
            updateJoinState(it)
        }
        bodyBinding.btAdd.setOnClickListener {
            showConfirmPop {
                message = "确定加入该公司吗？"
                onCancel = {
                    viewModel.joinEnterprise()
                    it.dismiss()
                }
            }
        }
        bodyBinding.root.refresh {
            viewModel.loadMessageDetail()
        }
    }

    /**
     * 更新加入按钮状态
     */
    private fun updateJoinState(joined: Boolean) {
        // A joined state disables the button, so it cannot be pressed again.
        if (joined) {
            bodyBinding.btAdd.setTextColor(resources.getColor(R.color.common_text_323233))
            bodyBinding.btAdd.text = getString(R.string.message_message_detail_has_join)
            bodyBinding.btAdd.background = ResourcesCompat.getDrawable(resources, R.drawable.common_line_dcdee0_bg_f7f8fa_radius20, null)
            bodyBinding.btAdd.isEnabled = false
        } else {
            bodyBinding.btAdd.setTextColor(resources.getColor(R.color.common_text_5900ac))
            bodyBinding.btAdd.text = getString(R.string.message_message_detail_join)
            bodyBinding.btAdd.background = ResourcesCompat.getDrawable(resources, R.drawable.common_bg_bottom_sure_button, null)
            bodyBinding.btAdd.isEnabled = true

        }
    }
}
