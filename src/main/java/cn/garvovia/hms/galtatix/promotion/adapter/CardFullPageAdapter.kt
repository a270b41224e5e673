/*
 * Wraps each item view from the base CardAdapter in a ScrollView that fills the page, so a tall
 * card can scroll inside its slot. The returned holder keeps the original card but uses the
 * ScrollView as its item view.
 */
package cn.garvovia.hms.galtatix.promotion.adapter

import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import app.card3.CardBeanList
import app.card3.CardData
import kotlinx.coroutines.CoroutineScope

/**
 * 作用：卡片外层包裹一层ScrollView，可滑动
 */
internal class CardFullPageAdapter(provider: CardBeanList<CardData>, scope: CoroutineScope) : CardAdapter<CardBeanList<CardData>>(provider, scope) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val scrollView = ScrollView(parent.context)
        // The ScrollView, not the card view, becomes the RecyclerView's child, so it needs
        // RecyclerView layout params.
        scrollView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        scrollView.addView(viewHolder.itemView)
        return CommonViewHolder(viewHolder.card,scrollView)
    }
}
