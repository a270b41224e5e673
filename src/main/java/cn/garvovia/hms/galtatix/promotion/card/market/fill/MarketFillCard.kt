/*
 * Card that shows a nested list of child market cards in its RecyclerView. The first setData
 * builds the adapter and layout manager. Later calls swap the CardBeanList source on the existing
 * adapter and rebind every row. When each row binds, a BaseMarketCardBean child is passed to the
 * detail-state and wait-state bindings.
 */
package cn.garvovia.hms.galtatix.promotion.card.market.fill

import android.content.Context
import app.promotion.card.MarketCard
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketFillBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketFillCardBean
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.card3.CardBean
import app.card3.CardBeanList
import app.card3.CardData

/**
 * 名称：MarketFillCard
 */
class MarketFillCard(context: Context) :
    MarketCard<PromotionCardMarketFillBinding, MarketFillCardBean>(context) {

    /**
     * The current list source, replaced on each setData. onBindViewHolder reads it so rows bind
     * against the latest list.
     */
    private var fillProvider: CardBeanList<CardData>? = null

    override fun setData(cardBean: CardBean) {
        // Beans of any other type are ignored and leave the card unchanged.
        if (cardBean !is MarketFillCardBean) return
        this.cardBean = cardBean
        val adapter = cardBinding.rvFillList.adapter
        if (adapter == null) {
            initFillList(cardBean)
        } else {
            // Reuses the existing adapter: the new source replaces the old, and
            // notifyDataSetChanged rebinds every row.
            val provider = CardBeanList(cardBean.cardListBean)
            fillProvider = provider
            (adapter as? CardAdapter<CardBeanList<CardData>>)?.setCardSource(provider)
            adapter.notifyDataSetChanged()
        }
        // Runs on both paths, after the list has been set up.
        refresh()
    }
    private fun initFillList(cardBean: MarketFillCardBean) {
        cardBean.cardListBean.children.forEach { child ->
            if (child is BaseMarketCardBean) {
                // this.cardBean was assigned in setData just before this call, so children copy
                // the flags of the bean passed in.
                child.isDetailWaitState = this.cardBean.isDetailWaitState
                child.isDetailState = this.cardBean.isDetailState
            }
        }
        val provider = CardBeanList(cardBean.cardListBean)
        fillProvider = provider
        cardBinding.rvFillList.adapter = object : CardAdapter<CardBeanList<CardData>>(provider, scope) {
            override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                (fillProvider?.getCard(position) as? BaseMarketCardBean)?.apply {
                    bindDetailState(holder.itemView, this)
                    bindWaitState(holder.itemView, this)
                }
            }
        }
        cardBinding.rvFillList.layoutManager = CardLinearLayoutManger(context)
    }
}
