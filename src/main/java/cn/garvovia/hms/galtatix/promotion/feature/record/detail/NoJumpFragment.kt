/*
 * Shows the record cards from the shared view model's state in a list, gathers each card's answer,
 * and submits or saves them. onInitData observes the state and builds the adapter once. The finish
 * button collects answers with a required-field check and pushes them. The back callback is
 * created in onAttach, registered in onInitData and removed in onDetach, so onAttach must run
 * before onInitData for the callback to be registered. obtainAnswer shows the loading indicator,
 * and the hide call happens in its own error paths or in the caller's callbacks.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.record.RecordEditCallbacks
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentBizNoJumpBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.pop.showConfirmPop
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.ui.setSingleClickWithTag as clickSingleV2
import com.lxj.xpopup.core.BasePopupView
import fragment.ext.goBack
import loading.hideLoading
import loading.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil
import eventbus.postInt as trackEvent
import app.error2.AnswerValidationException

class NoJumpFragment : BaseFragment<PromotionFragmentBizNoJumpBinding>() {

    /**
     * Scoped to the host activity, so any lookup of RecordDetailVm through the same activity gets
     * this instance and its state.
     */
    private val viewModel: RecordDetailVm by lazy {
        ViewModelProvider(activity!!).get(RecordDetailVm::class.java)
    }

    /**
     * Null when the host context does not implement RecordEditCallbacks; the delete button then
     * does nothing.
     */
    private val callbacks: RecordEditCallbacks? by lazy {
        context as? RecordEditCallbacks
    }

    private fun onDelete(view: View) {
        callbacks?.complete()
    }

    /**
     * Built from the first non-null state only; later emissions reuse it and do not replace its
     * card source.
     */
    private var adapter: CardAdapter<CardBeanList<CardData>>? = null

    /**
     * Collects the answers of all record cards. With [requireCheck], the first required card
     * left empty shows an error and the result is emptied.
     */
    private fun obtainAnswer(requireCheck: Boolean = false, onResult: (List<NoJumpAnswerItem>) -> Unit) {
        // Every path must hide this again: the missing-adapter branch, the validation catch, or
        // the onResult callback.
        showLoading()
        lifecycleScope.launch {
            val result: ArrayList<NoJumpAnswerItem> = arrayListOf()
            withContext(Dispatchers.Default) {
                // With no adapter yet, nothing is collected and onResult is never called; the
                // loading indicator is hidden instead.
                val adapter = adapter ?: return@withContext withContext(Dispatchers.Main) { hideLoading() }
                val cardSource = adapter.cardSource
                // Children that are not BaseRecordCardBean are skipped and contribute no answer.
                val recoredCards = cardSource.cardListBean.children.filterIsInstance<BaseRecordCardBean>()
                try {
                    for (card in recoredCards) {
                        // The answer is read before the required check, so an
                        // AnswerValidationException from any card aborts the whole collection even
                        // when requireCheck is false.
                        val answer = card.obtainAnswerItem()
                        // Example: three cards where the second is required and unfilled. With
                        // requireCheck, an error toast names it and onResult gets an empty list.
                        // Without it, all three answers are added.
                        if (!card.isFillData && card.isRequire && requireCheck) {
                            ToastUtil.showError("${card.title}不能为空")
                            result.clear()
                            break
                        } else {
                            result.add(answer)
                        }
                    }
                    // Collected on Dispatchers.Default; the callback (loading pop, request) runs on the main thread.
                    withContext(Dispatchers.Main) { onResult.invoke(result) }
                } catch (e: AnswerValidationException) {
                    // onResult is not called here, so the caller's callback never runs.
                    ToastUtil.showError(e.message)
                    withContext(Dispatchers.Main) { hideLoading() }
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.tvFinish.clickSingleV2 {
            obtainAnswer(true) { result ->
                if (result.isNotEmpty()) {
                    viewModel.pushRecordNoJump(result) { hideLoading() }
                } else {
                    hideLoading()
                }
            }
        }
        binding.tvDel.setOnClickListener {
            onDelete(it)
        }
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onInitData(savedState: Bundle?, extras: Bundle?) {
        viewModel.stateLiveData.observe(this) {
            // A null state shows an error toast and closes the whole activity.
            if (it == null) {
                ToastUtil.showError("出现未能加载的问题类型")
                requireActivity().finish()
            } else {
                it.cardListBean.children.forEach { bean ->

                }
                if (adapter == null) {
                    adapter = CardAdapter(
                        it,
                        lifecycleScope,
                    )
                }
                // Runs on every emission, so the layout manager and spacing are set each time for
                // the same adapter.
                binding.rvList.adapter = adapter
                binding.rvList.applySpacing(8)
                binding.rvList.layoutManager = CardLinearLayoutManger(context)
            }
        }
        // Added without a lifecycle owner, so it stays registered until onDetach removes it.
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(it)
        }
    }

    override fun onRestoreState(savedState: Bundle?, extras: Bundle?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created enabled, so it intercepts back presses from the moment it is registered.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.hasEditableContent()) {
                    showConfirmPop {
                        message = "是否保存已编辑的内容？"
                        confirmText = "保存"
                        cancelText = "不保存"
                        onCancel = { pop: BasePopupView ->
                            pop.dismiss()
                            obtainAnswer {
                                viewModel.saveRecord(it) { hideLoading() }
                            }
                        }
                        onConfirm = { pop: BasePopupView ->
                            trackEvent("saveRecord")
                            pop.dismiss()
                            isEnabled = false
                            goBack()
                        }
                    }
                } else {
                    // Disabled before goBack so the dispatcher does not route the same back press
                    // to this callback again.
                    isEnabled = false
                    goBack()
                }
            }
        }

    }

    override fun onDetach() {
        // Disabled and removed by hand because registration did not tie it to a lifecycle.
        backCallback?.isEnabled = false
        backCallback?.remove()
        super.onDetach()
    }
}
