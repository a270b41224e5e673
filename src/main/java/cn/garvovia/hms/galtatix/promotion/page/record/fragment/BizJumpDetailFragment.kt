/*
 * Shows the route a record took through its topics and lets the user jump back to one of them. An
 * empty adapter is bound first so that each emission of the shared card list can swap in a
 * filtered copy. A leading RecordFirstCardBean is replaced by its first three nested cards, then
 * filterCards keeps only the cards on the jump route. Tapping a card updates the answered ids and
 * pass flags, sets the step and switches the page state. The delete button and the deleteRecord
 * event drive editing and removal.
 */
package cn.garvovia.hms.galtatix.promotion.page.record.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import event.EventBus
import app.promotion.utils.TopicJumpUtils
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import app.card3.CardData as CardListBean
import app.card3.CardBeanList as CardProvider
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentBizEditJumpBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger

class BizJumpDetailFragment : BaseFragmentV1<PromotionFragmentBizEditJumpBinding, BaseViewModel>() {
    private val recordViewModel by lazy {
        ViewModelProvider(
            activity as BizRecordActivity
        ).get(BizRecordViewModel::class.java)
    }

    override fun initView() {
        setupCardList()

        recordViewModel.recordCards.observe(this) { cardList ->
            if (cardList == null) {
                ToastUtil.show("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }
            // The cast does not copy, so the edits below also change originalCards; an empty list
            // throws here.
            val originalCards = cardList.cardListBean.children as List<TopicBean>
            val firstCard = originalCards[0]
            if(firstCard is RecordFirstCardBean){
                cardList.cardListBean.children.removeAt(0)
                // The three nested cards take its place in their own order; fewer than three
                // nested children throws.
                cardList.cardListBean.children.add(0, firstCard.cardListBean.children.removeFirst())
                cardList.cardListBean.children.add(1, firstCard.cardListBean.children.removeFirst())
                cardList.cardListBean.children.add(2, firstCard.cardListBean.children.removeFirst())
            }

            val filteredCards = filterCards(originalCards)
            // The filtered cards go into a new container, so the view model's list keeps every
            // card, though the flags set during filtering are shared.
            val cardData = CardListBean()
            cardData.children.addAll(filteredCards)
            val displayCardList = CardProvider(cardData)
            refreshCards(displayCardList)
        }

        requireBinding().tvDel.setOnClickListener {
            recordViewModel.editEnabled.value = true
        }

        // The activity closes only once deleteRecord calls back.
        EventBus.observe(this, "deleteRecord", this) {
            recordViewModel.deleteRecord {
                requireActivity().finish()
            }
        }
    }

    private fun setupCardList() {
        val adapter = CardAdapter(CardProvider(CardListBean()), lifecycleScope)
        requireBinding().rvList.adapter = adapter
        requireBinding().rvList.layoutManager = CardLinearLayoutManger(context)
        // Positions index the adapter's current filtered list, not the view model's list.
        adapter.onItemClick = { _, pos ->
            val cardList = adapter.cardSource.cardListBean.children as List<BaseRecordCardBean>
            markPassedCards(cardList, pos)
            scrollToTopic(cardList, pos)
        }
    }

    /**
     * The first record card is always kept as the waiting card, and targetIndex holds the position
     * the route expects next. A card at that position is kept when canShowRecord allows it, and it
     * is grayed if unfilled. A filled card moves the target to moveToNext, while an unfilled or
     * hidden card moves it one step. Any card off the target is passed. Example: if moveToNext(1)
     * returns 3, the card at 2 is passed and the card at 3 is tested next. Non-record cards are
     * dropped.
     */
    private fun filterCards(originalCards: List<TopicBean>): MutableList<TopicBean> {
        val jumpUtils = TopicJumpUtils(originalCards)
        val recordCards = originalCards.filterIsInstance<BaseRecordCardBean>()
        val filteredCards = mutableListOf<TopicBean>()
        
        if (recordCards.isEmpty()) return filteredCards

        val iterator = recordCards.iterator()

        // 添加第一张卡片
        iterator.next().apply {
            isDetailWaitState = true
            pass = false
            isGray = false
            filteredCards.add(this)
        }

        // 过滤剩余卡片
        var targetIndex = 1
        while (iterator.hasNext()) {
            val card = iterator.next()
            val nodeIndex = jumpUtils.getRecordPosition(card)
            if (targetIndex == nodeIndex) {
                val visible = jumpUtils.canShowRecord(card)
                card.pass = !visible
                if (visible) { 
                    val filled = card.isFillData
                    card.isDetailWaitState = true
                    card.isGray = !filled
                    filteredCards.add(card)
                    if (filled) {
                        if (iterator.hasNext())
                            targetIndex = jumpUtils.moveToNext(nodeIndex)
                    } else targetIndex += 1
                } else {
                    targetIndex += 1
                }
            } else {
                card.pass = true
            }
        }
        
        return filteredCards
    }

    /**
     * Cards before the tapped one count as answered. Cards after it are marked passed, except
     * indices 0 to 2. Every record card leaves the waiting and gray state.
     */
    private fun markPassedCards(cardList: List<TopicBean>, pos: Int) {
        cardList.forEachIndexed { index, topicBean ->
            if (topicBean !is BaseRecordCardBean) return@forEachIndexed
            if (index < pos) {
                recordViewModel.answeredTopicIds.add(topicBean.topicId())
            } else if (index > pos && index > 2) {
                topicBean.pass = true
            }
            topicBean.isDetailWaitState = false
            topicBean.isGray = false
        }
    }

    private fun refreshCards(displayCardList: CardProvider<CardListBean>) {
        val adapter: CardAdapter<CardProvider<CardListBean>> =
            requireBinding().rvList.adapter as CardAdapter<CardProvider<CardListBean>>
        adapter.cardSource = displayCardList
        // The whole source was replaced, so the full data set is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun scrollToTopic(cardList: List<BaseRecordCardBean>, pos: Int) {
        val listCards = recordViewModel.recordCards.value!!.cardListBean.children as List<BaseRecordCardBean>
        // 查找目标卡片索引
        val targetIndex = listCards.indexOf(cardList[pos])
        recordViewModel.setStep(if (targetIndex <= 2) 0 else targetIndex - 2)
        recordViewModel.pageState.value = "page_state_jump"
    }
}
