/*
 * Feedback screen: sets the title, binds the media picker to the view model's media list, counts
 * typed characters against a 300 limit, and on confirm checks the text and submits it through the
 * view model, closing only when the callback reports success.
 */
package cn.garvovia.hms.galtatix.personal.page.feedback

import toast.ToastUtil
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityFeedbackBinding
import com.blankj.utilcode.util.AppUtils
class FeedbackActivity : BaseActivityV1<PersonalActivityFeedbackBinding, FeedbackViewModel>() {
    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_feedback_title)
    }

    override fun initView() {
        binding.viewMedia.updateMedia(viewModel.mediaList, 2, true, false, AppUtils.getAppName()+"需要访问您的相册,媒体文件来完成上传文件操作")
        binding.tvContentNumber.observeTextCount(binding.etContent, MAX_CONTENT_LENGTH)

        binding.btSure.setSingleClickWithTag {
            val content = binding.etContent.text.toString()
            // Only empty text is rejected; text made only of whitespace is submitted.
            if (content.isEmpty()) {
                ToastUtil.show(getString(R.string.personal_feedback_sure_hint))
                return@setSingleClickWithTag
            }

            showLoadingWithTimeout()
            viewModel.submitFeedback(content) {
                // Loading is dismissed and the screen closed only on a true result; the callback
                // does nothing otherwise.
                if (it) {
                    ToastUtil.show(getString(R.string.personal_feedback_sure_success))
                    dismissLoading()
                    finish()
                }
            }
        }
    }

    companion object {
        const val MAX_CONTENT_LENGTH = 300
    }
}
