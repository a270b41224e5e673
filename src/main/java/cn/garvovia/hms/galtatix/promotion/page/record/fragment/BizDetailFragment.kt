/*
 * Shows the shared record cards read-only. It observes the card list of the activity-scoped
 * BizRecordViewModel. A null list shows a toast and closes the activity. Otherwise every record
 * card is switched to detail state, a delete-hint card is put at the head, and a new adapter and
 * layout manager are bound to the root list.
 */
package cn.garvovia.hms.galtatix.promotion.page.record.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentBizDetailBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.DelRecordHintCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger

class BizDetailFragment : BaseFragmentV1<PromotionFragmentBizDetailBinding, BaseViewModel>() {

    /**
     * Taken from the hosting BizRecordActivity so this fragment sees the same records as the
     * activity; hosting it anywhere else fails the cast.
     */
    private val recordViewModel by lazy {
        ViewModelProvider(activity as BizRecordActivity).get(
            BizRecordViewModel::class.java
        )
    }

    override fun initView() {
        recordViewModel.recordCards.observe(this) {
            if (it == null) {
                ToastUtil.show("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }
            for (item in it.cardListBean.children) {
                if (item !is BaseRecordCardBean) {
                    continue
                }
                item.isDetailState = true
            }
            // The head check stops the hint from being inserted twice when the same list is
            // emitted again; an empty list gets no hint.
            if (it.cardListBean.children.isNotEmpty() && it.cardListBean.children.first() !is DelRecordHintCardBean) {
                it.cardListBean.children.add(0, DelRecordHintCardBean())
            }
            val adapter = CardAdapter(it, lifecycleScope)
            requireBinding().root.adapter = adapter
            requireBinding().root.layoutManager = CardLinearLayoutManger(context)
        }
    }
}
