/*
 * Shows the loaded market question's cards in detail mode, using the MarketResViewModel shared
 * with the hosting activity. On each resultLiveData value it marks every market card as detail
 * state. It does the same for the nested children of fill cards. It then makes sure a
 * delete-record hint card heads the list and binds a new CardAdapter with a linear card layout
 * manager. A null value shows a toast and closes the activity.
 */
package cn.garvovia.hms.galtatix.promotion.page.market.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMarketDetailBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.DelRecordHintCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketFillCardBean
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import toast.ToastUtil

class MarketDetailFragment:BaseFragmentV1<PromotionFragmentMarketDetailBinding, BaseViewModel>() {

    /**
     * Scoped to the hosting activity, so it shares state with that activity. The cast fails if the
     * host is not a MarketResActivity.
     */
    private val viewModel2 by lazy {
        ViewModelProvider(activity as MarketResActivity)[MarketResViewModel::class.java]
    }

    override fun initView() {
        viewModel2.resultLiveData.observe(this) { question ->
            question ?: let {
                ToastUtil.show("\u51fa\u73b0\u672a\u80fd\u52a0\u8f7d\u7684\u95ee\u9898\u7c7b\u578b")
                requireActivity().finish()
                // finish() does not stop this lambda, so the return keeps the null question from
                // being read below.
                return@observe
            }

            val topicBeans = question.cardListBean.children
            topicBeans.forEach { topicBean ->
                (topicBean as? BaseMarketCardBean)?.run {
                    isDetailState = true
                    (topicBean as? MarketFillCardBean)?.cardListBean?.children?.forEach { elementData ->
                        val elementTopicBean = elementData as? BaseMarketCardBean
                        // Non-market children are skipped by the safe cast.
                        elementTopicBean?.isDetailState = true
                    }
                }
            }
            // 列表顶部尚无删除记录提示卡片时插入一张
            if (topicBeans.isNotEmpty() && topicBeans.first() !is DelRecordHintCardBean) {
                // The first-element check means a repeated emission of the same list does not
                // stack extra hint cards. An empty list gets no hint card.
                topicBeans.add(0, DelRecordHintCardBean())
            }
            // Each emission builds a fresh adapter and layout manager, replacing the previous
            // ones.
            val cardAdapter = CardAdapter(question, lifecycleScope)
            binding.root.adapter = cardAdapter
            binding.root.layoutManager = CardLinearLayoutManger(context)
        }
    }

}
