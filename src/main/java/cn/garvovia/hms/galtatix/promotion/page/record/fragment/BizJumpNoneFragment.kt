/*
 * Shows the record's question cards from an activity-scoped BizRecordViewModel and turns the
 * user's answers into submit, draft-save and delete calls on that same model. onEnterBackground
 * wires everything: it observes the card list, binds the finish and delete buttons, and subscribes
 * to the "savaDraft" and "deleteRecord" bus events. Every answer path goes through obtainAnswer,
 * which walks the adapter's TopicBean children and hands the collected items to a view-model call.
 * Each successful submit, save or delete finishes the host activity.
 */
package cn.garvovia.hms.galtatix.promotion.page.record.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import event.EventBus
import loading.hideLoading as hiddenProgress
import loading.showLoading as showProgress
import app.ui.setSingleClickWithTag
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentBizNoJumpBinding
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BizJumpNoneFragment : BaseFragmentV1<PromotionFragmentBizNoJumpBinding, BaseViewModel>() {

    private val recordViewModel by lazy {
        // Scoped to BizRecordActivity, so this fragment shares card and edit state with anything
        // else using that activity's model.
        ViewModelProvider(activity as BizRecordActivity).get(BizRecordViewModel::class.java)
    }
    private var adapter: CardAdapter<CardBeanList<CardData>>? = null

    override fun onEnterBackground() {
        recordViewModel.recordCards.observe(this) { cardListBean ->
            if (cardListBean == null) {
                ToastUtil.showToast("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }
            cardListBean.cardListBean.children.forEach { _ ->
            }
            // The adapter is built from the first non-null card list only, and later emissions
            // reattach that same adapter.
            if (adapter == null) {
                adapter = CardAdapter(cardListBean, lifecycleScope)
            }
            bodyBinding.rvList.adapter = adapter
            bodyBinding.rvList.layoutManager = CardLinearLayoutManger(context)
        }
        bodyBinding.tvFinish.setSingleClickWithTag {
            obtainAnswer(required = true) {
                // An empty list means nothing was filled, or a required topic was blank. In that
                // case no request is sent and the progress indicator is never shown.
                if (it.isNotEmpty()) {
                    requireActivity().showProgress()
                    recordViewModel.pushRecordNoJump(it) {
                        requireActivity().hiddenProgress()
                        // The calendar refresh event is sent, and the activity closed, only when
                        // the push reports success.
                        if (it) {
                            EventBus.sendEvent(this, "calendarRefresh")
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        EventBus.observeEvent<Int>(this, "savaDraft", this) {
            this.onDraftSaved(it)
        }
        EventBus.observeEvent<Int>(this, "deleteRecord", this) {
            this.onRecordDeleted(it)
        }
        bodyBinding.tvDel.setOnClickListener {
            onFinishClick(it)
        }
    }

    private fun onDraftSaved(it: Int) {
        requireActivity().showProgress()
        // There is no required check here, so a partial or even empty draft is still saved.
        obtainAnswer {
            recordViewModel.saveRecordNoJump(it) {
                requireActivity().hiddenProgress()
                if (it) {
                    requireActivity().finish()
                }
            }
        }
    }


    private fun onRecordDeleted(it: Int) {
            recordViewModel.deleteRecord {
                requireActivity().finish()
            }
    }

    private fun onFinishClick(it: View?) {
        // The delete button only switches the shared model into edit mode and deletes nothing
        // itself.
        recordViewModel.editEnabled.value = true
    }

    // Collects the answers of all filled topics; when a required topic is empty,
    // a toast is shown and the collected list is cleared.
    private fun obtainAnswer(
        required: Boolean = false,
        answer: (List<NoJumpAnswerItem>) -> Unit
    ) {
        // The walk runs off the main thread, but the callback runs back in lifecycleScope's main
        // dispatcher.
        lifecycleScope.launch {
            val arrayList = ArrayList<NoJumpAnswerItem>()
            withContext(Dispatchers.Default) {
                adapter?.cardSource?.cardListBean?.children?.forEach {
                    if (it is TopicBean) {
                        if(it.isFillData()) {
                            arrayList.add(it.obtainAnswerItem())
                        } else if(it.isRequire() && required) {
                            withContext(Dispatchers.Main) {
                                ToastUtil.showToast("${it.title}不能为空")
                            }
                            arrayList.clear()
                            // For topics A filled, B required but empty, and C filled, A is added,
                            // a toast is shown for B, the list is cleared, and C is never visited.
                            // The callback then gets an empty list.
                            return@withContext
                        }
                    }
                }
            }
            answer.invoke(arrayList)
        }
    }
}
