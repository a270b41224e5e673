/*
 * Lets the user pick a task and then one of its service projects, then creates a record and moves
 * to a follow-up screen. Picking a task opens the task list for a result, stores the returned id
 * as typeCode and clears the loaded services. Picking a service asks the view model to load
 * services, and the observed list feeds a single-choice dialog that sets subTypeCode. The next
 * button asks the view model to create the record, and the observed result picks the target screen
 * before this one closes.
 */
package cn.garvovia.hms.galtatix.promotion.page.selecttemp

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityManager
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivitySelectTempBinding
import cn.garvovia.hms.galtatix.promotion.dialog.option.OptionSelectDialog
import cn.garvovia.hms.galtatix.promotion.model.bean.CreateRecordBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectServiceListBean
import cn.garvovia.hms.galtatix.promotion.page.alltask.AllTaskActivity
import cn.garvovia.hms.galtatix.promotion.page.alltask.AllTaskProtocol
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewProtocol
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import toast.ToastUtil

/**
 * 选择模板
 */
class SelectTempActivity : BaseActivityV1<PromotionActivitySelectTempBinding, SelectTempViewModel>() {

    private fun initListeners() {
        binding.tvChooseTask.setOnClickListener {
            // The task list gets 1 when viewModel.type is 1, and 2 for any other type.
            RouterNavigator.startForResult(
                context = this,
                intent = Intent(this, AllTaskActivity::class.java),
                protocol = AllTaskProtocol(if (viewModel.type == 1) 1 else 2)
            ) { result ->
                // 判断code和data
                if (result.resultCode != Activity.RESULT_OK || result.data == null) return@startForResult
                // 获取protocol
                val protocol = result.data!!.extras?.getParcelable<PageProtocol>("protocol_key")
                // 获取结果
                if (protocol !is SelectTempProtocol) return@startForResult
                // 设置结果
                binding.tvChooseTask.text = protocol.taskName
                // 保存到viewModel中
                viewModel.typeCode = protocol.taskId
                // Clearing services fires the observer below. It drops subTypeCode and empties the
                // service label, so a project from the previous task is not kept.
                viewModel.services.value = null
            }
        }
        binding.tvChooseServe.setOnClickListener {
            // Services depend on the chosen task, so without a typeCode only a toast is shown and
            // nothing is loaded.
            if (viewModel.typeCode == null) {
                ToastUtil.show(getString(R.string.promotion_select_temp_message))
                return@setOnClickListener
            }
            viewModel.getServices()
        }
        viewModel.services.observe(this) {
            // A null or empty list resets the service choice instead of opening an empty dialog.
            if (it.isNullOrEmpty()) {
                viewModel.subTypeCode = null
                binding.tvChooseServe.text = ""
                return@observe
            }
            showProjectDialog(it)
        }
        binding.btNext.setOnClickListener {
            viewModel.createQuestion()
        }
        viewModel.createResult.observe(this) {
            // Single-type flows go to BizRecordActivity with recordType 0, and all others go to
            // MarketResActivity with marketType 0. Both get the created record id and logic type.
            val cls = if (viewModel.isSingleType()) BizRecordActivity::class.java else MarketResActivity::class.java
            val protocol = if (viewModel.isSingleType()) {
                BizRecordProtocol().also { p ->
                    p.recordType = 0
                    p.recordId = it.record_id
                    p.logicType = it.logic_type
                }
            } else {
                MarketResViewProtocol().also { p ->
                    p.marketType = 0
                    p.recordId = it.record_id
                    p.logicType = it.logic_type
                }
            }
            RouterNavigator.startActivity(this, cls, protocol)
            // Closing here means going back from the next screen does not return to template
            // selection.
            finish()
        }
    }

    /**
     * Prepends the required marker to the task and service labels and colors only its first
     * character. Each call adds another marker, and it is called once, from onEnterBackground.
     */
    private fun applyRequiredHint() {
        SpannableString(getString(R.string.promotion_select_temp_required)).also { ss ->
            val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.common_text_f56c6c))
            ss.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The old label is read before it is cleared, then the marker and the old text are
            // appended so the marker comes first.
            binding.tvTask.text.also {
                binding.tvTask.text = ""
                binding.tvTask.append(ss)
                binding.tvTask.append(it)
            }
            binding.tvServe.text.also {
                binding.tvServe.text = ""
                binding.tvServe.append(ss)
                binding.tvServe.append(it)
            }
        }
    }

    /**
     * Shows the project names with the last confirmed index preselected. Confirming stores that
     * index, shows the name and keeps the project id as a string in subTypeCode.
     */
    private fun showProjectDialog(services: List<SelectServiceListBean.SubService>) {
        val dialog = OptionSelectDialog(this)
        dialog.showSingleSelect(
            title = getString(R.string.promotion_select_temp_subtitle_project),
            coroutineScope = dialog.lifecycleScope,
            valueList = services.map { it.service_project_name },
            selectPosition = viewModel.selectedIndex,
            sureCallback = {
                viewModel.selectedIndex = it
                val service = services[it]
                binding.tvChooseServe.text = service.service_project_name
                viewModel.subTypeCode = service.service_project_id.toString()
            }
        )
        dialog.show()
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.promotion_select_temp_title)
        titleBinding.closeIcon.visibility = View.VISIBLE
        // The close icon leaves the whole flow and returns to the main activity.
        titleBinding.closeIcon.setOnClickListener { ActivityManager.openMainActivity() }
    }

    override fun onEnterBackground() {
        // Setup order: loading observer, then the required markers, then the listeners and the
        // observers bound to this activity.
        viewModel.observeLoading(this)
        applyRequiredHint()
        initListeners()
    }

    companion object {
        const val TAG = "SelectTempActivity"
    }

}
