/*
 * Lists the answer records of a market resource package in the order the jump rules allow, and
 * lets the user jump back to one of them. initView first installs an empty adapter. Each
 * resultLiveData value is then filtered through TopicJumpUtils and swapped into that adapter as a
 * new CardProvider. Clicking a card records answered ids and pass flags in the activity-shared
 * MarketResViewModel. It then sets questionIndex and posts "page_state_jump" on stateLiveData2. A
 * "deleteRecord" event deletes the record through the view model and closes the activity in its
 * callback.
 */
package cn.garvovia.hms.galtatix.promotion.page.market.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import app.card3.CardData as CardListBean
import app.card3.CardBeanList as CardProvider
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMarketJumpDetailBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import event.EventBus
import toast.ToastUtil
import app.promotion.utils.TopicJumpUtils

/**
 * 市场资源包详情页
 */
class MarketJumpDetailFragment:BaseFragmentV1<PromotionFragmentMarketJumpDetailBinding, BaseViewModel>() {

    private val viewModel3 by lazy {
        ViewModelProvider(activity as MarketResActivity)[MarketResViewModel::class.java]
    }

    override fun initView() {
        // Must run before observing, because refreshAdapter casts binding.root.adapter to
        // CardAdapter. That cast would fail if a value already held by the LiveData were delivered
        // first.
        initAdapter()

        viewModel3.resultLiveData.observe(this) { question ->
            question ?: let {
                ToastUtil.show("\u51fa\u73b0\u672a\u80fd\u52a0\u8f7d\u7684\u95ee\u9898\u7c7b\u578b")
                requireActivity().finish()
                return@observe
            }
            val topicBeans = question.cardListBean.children as List<TopicBean>
            val recordBeans = filterRecordCards(topicBeans)
            val cardData = CardListBean().also {
                it.children.addAll(recordBeans)
            }
            val newSource = CardProvider(cardData)
            refreshAdapter(newSource)
        }

        EventBus.observe(this, "deleteRecord", this) {
            // The event payload must be an Int, or this cast throws.
            onDeleteRecord(it as Int)
        }
    }

    private fun onDeleteRecord(questionCount: Int) {
        // The activity is closed only when deleteRecord invokes this callback.
        viewModel3.deleteRecord {
            requireActivity().finish()
        }
    }

    private fun jumpToCard(cardResources: List<BaseMarketCardBean>, cardInd: Int) {
        val topicBeans = viewModel3.resultLiveData.value!!.cardListBean.children as List<BaseMarketCardBean>
        // The index is looked up in the full, unfiltered card list, because adapter positions
        // cover only the filtered records. For example, with full list [A, B, C] and shown list
        // [A, C], clicking position 1 sets questionIndex to 2.
        val pickQuestionInd = topicBeans.indexOf(cardResources[cardInd])
        viewModel3.questionIndex = pickQuestionInd
        viewModel3.stateLiveData2.value = "page_state_jump"
    }

    // 选中卡片之前的题目记为已答，之后（第三张以后）的标记为跳过
    private fun updateCardStates(card: List<BaseMarketCardBean>, selectInd: Int) {
        // Example with five cards and selectInd 1: card 0's topic id is added to answeredTopicIds
        // and card 2 is left as is. Cards 3 and 4 get pass = true. All five, including the
        // selected one, leave wait state and are un-grayed.
        card.forEachIndexed { ind, item ->
            (item as? BaseMarketCardBean)?.let {
                if (ind < selectInd) {
                    viewModel3.answeredTopicIds.add(it.topicId())
                } else if (ind > selectInd) {
                    if (ind > 2) it.pass = true
                }
                it.isDetailWaitState = false
                it.setCardGray(false)
            }
        }
    }

    private fun refreshAdapter(newSource: CardProvider<CardListBean>) {
        // This unchecked cast relies on the adapter installed by initAdapter.
        val adapter = binding.root.adapter as CardAdapter<CardProvider<CardListBean>>
        adapter.cardSource = newSource
        adapter.notifyDataSetChanged()
    }

    // 只保留按跳转顺序可显示的作答记录，其余记录标记为跳过
    private fun filterRecordCards(cards: List<TopicBean>): List<TopicBean> {
        val recordCardUtils =
            TopicJumpUtils(cards)
        // Cards that are not BaseMarketCardBean never reach the result list.
        val recordBeans = cards.filterIsInstance<BaseMarketCardBean>()
        val arrayList = arrayListOf<TopicBean>()
        if (recordBeans.isNotEmpty()) {
            // queInd is the record position expected next. A record whose position from
            // getRecordPosition differs is marked pass and dropped.
            var queInd = 1
            val recordBeanIterator = recordBeans.iterator()
            // The first record is always shown, in wait state and not passed or gray, whatever its
            // record position.
            val firstBean = recordBeanIterator.next()
            firstBean.isDetailWaitState = true
            firstBean.pass = false
            firstBean.isGray = false
            arrayList.add(firstBean)
            while (recordBeanIterator.hasNext()) {
                val recordBean = recordBeanIterator.next()
                val curQueInd = recordCardUtils.getRecordPosition(recordBean)
                if (queInd == curQueInd) {
                    val canDetail = recordCardUtils.canShowRecord(recordBean)
                    recordBean.pass = !canDetail
                    if (canDetail) {
                        val hasAnswer = recordBean.isFillData()
                        recordBean.isDetailWaitState = true
                        // A shown record without a fill answer is grayed and only advances queInd
                        // by one. An answered record advances via moveToNext, unless it is the
                        // last record.
                        recordBean.isGray = !hasAnswer
                        if (hasAnswer) {
                            queInd =
                                if (!recordBeanIterator.hasNext()) queInd
                                else recordCardUtils.moveToNext(curQueInd)
                        } else {
                            queInd += 1
                        }
                        arrayList.add(recordBean)
                    } else {
                        // A matching record that canShowRecord rejects is passed and dropped, but
                        // still uses up its position. So the next record is expected at queInd +
                        // 1.
                        queInd += 1
                    }
                } else {
                    recordBean.pass = true
                }
            }
        }
        return arrayList
    }

    private fun initAdapter() {
        val adapter = CardAdapter(CardProvider(CardListBean()), lifecycleScope)
        binding.root.adapter = adapter
        binding.root.layoutManager = CardLinearLayoutManger(context)
        // The click reads the adapter's current source, so cardInd indexes the filtered list and
        // not the full question list.
        adapter.onItemClick = { _, cardInd: Int ->
            val cardRes = adapter.cardSource.cardListBean.children as List<BaseMarketCardBean>
            updateCardStates(cardRes, cardInd)
            jumpToCard(cardRes, cardInd)
        }
    }
}
