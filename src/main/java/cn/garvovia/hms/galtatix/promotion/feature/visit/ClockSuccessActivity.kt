/*
 * Screen for one visit after a successful clock-in. The visit id comes from the start intent, the
 * view model loads the visit detail and the provider list, and two LiveData streams fill the time,
 * address and provider name. A provider picked on VisitCSOActivity comes back through
 * onActivityResult as JSON and replaces the provider value. Submitting calls applyVisit and closes
 * the screen on success.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.clock.item.ClockConstants
import app.clock.item.REFRESH_RECORDS
import app.net.result.ResultState
import app.route.jump
import app.ui.setSingleClickWithTag as clickSingleV2
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityClockSuccessBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.initViewModel
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.google.gson.Gson
import event.EventBus
import style.setGradientBackground

/**
 * Shown after a clock-in: the visit's time and address, the promotion service provider to submit
 * it to (picked through [VisitCSOActivity]) and the submit button.
 */
class ClockSuccessActivity : CommonActivity<PromotionActivityClockSuccessBinding>() {

    private val viewModel by initViewModel<ClockSuccessVm>()

    override fun isTitleBarEnabled() = true

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.apply {
            replaceLeftWithBackIcon(listener = {
                finish()
            })
            setCenterText { text = "打卡成功" }
            // The close icon jumps to the main activity route instead of only finishing this
            // screen.
            replaceRightWithCloseIcon(listener = { this@ClockSuccessActivity.jump("/mainGroup/MainActivity") })
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, extras: Bundle?) {
        // A missing extra yields visit id 0, which is then used by every request and passed to
        // VisitCSOActivity.
        viewModel.visitId = intent.getIntExtra(KEY_VISIT_ID, 0)
        // 打卡成功：记录列表随之刷新
        EventBus.post(this, ClockConstants.CLOCK_SUCCESS)
    }

    override fun initView(savedInstanceState: Bundle?, extras: Bundle?) {
        binding.tvApply.setGradientBackground()
        // 选择推广服务商
        binding.ctlCso.clickSingleV2 {
            VisitCSOActivity.start(this, viewModel.visitId)
        }
        // 提交拜访记录
        binding.tvApply.clickSingleV2 {
            // On failure with an empty message nothing is shown and the screen stays open.
            viewModel.applyVisit { success, message ->
                if (success) {
                    EventBus.post(this, REFRESH_RECORDS)
                    finish()
                } else if (message.isNotEmpty()) {
                    showConfirmPop {
                        this.message = message
                        cancelText = null
                    }
                }
            }
        }
        // 查看记录：回到拜访页的记录列表
        binding.tvRecords.clickSingleV2 {
            // The plain string "visitItem" is the event key, and receivers must match it exactly.
            EventBus.post(this, "visitItem")
            finish()
        }
        viewModel.visitDetailLiveData.observe(this) { state ->
            if (state is ResultState.Success) {
                // A Success state with null data is ignored, leaving the previous time and address
                // in place. Other states are not rendered here.
                val detail = state.data ?: return@observe
                binding.tvTime.text = detail.clock_in_at
                binding.tvAddress.text = detail.address
            }
        }
        viewModel.csoLiveData.observe(this) {
            binding.tvCso.text = it.cso_name
        }
        viewModel.getVisitDetail()
        viewModel.getCSOList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000: the provider picked in VisitCSOActivity, as JSON
        if (resultCode != Activity.RESULT_OK || requestCode != 1000) return
        // A missing intent or extra becomes an empty string, which leaves the current provider
        // unchanged.
        val result = data?.getStringExtra("resultStr") ?: ""
        if (result.isNotEmpty()) {
            // Assigning value instead of posting updates the provider label at once through the
            // observer in initView.
            viewModel.csoLiveData.value = Gson().fromJson(result, VisitCsoItem::class.java)
        }
    }

    companion object {
        private const val KEY_VISIT_ID = "id"

        /**
         * The id is stored under KEY_VISIT_ID and read back in initIntentData as the visit id.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, ClockSuccessActivity::class.java).putExtra(KEY_VISIT_ID, id))
        }
    }
}
