/*
 * Adapter that turns a CardBeanList into RecyclerView rows. The view type picks which card the
 * source creates, each holder keeps its card, and every bind hands the card its position and bean.
 * Clicks from all cards are funnelled into the single onItemClick callback.
 */
package cn.garvovia.hms.galtatix.api.framework.cardFrame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.card3.CardBeanList
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import kotlinx.coroutines.CoroutineScope

/**
 * RecyclerView adapter over a [CardBeanList]: each view type is a registered card class, each
 * item a card bean bound through [AbsCard.setData].
 */
open class CardAdapter<T : CardBeanList<*>>(
    open var cardSource: T,
    val lifecycleScope: CoroutineScope
) : RecyclerView.Adapter<CardAdapter.CommonViewHolder>() {

    /** Called with (click id, position) when a card reports a click. */
    var onItemClick: (Int, Int) -> Unit = { _, _ -> }

    /**
     * JvmName avoids a clash with the JVM setter generated for the property; setCardSource uses it
     * for the same reason.
     */
    @JvmName("assignOnItemClick")
    fun setOnItemClick(onItemClick: (Int, Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    @JvmName("assignCardSource")
    fun setCardSource(cardSource: T) {
        // This only swaps the source; refreshing the list is left to the caller.
        this.cardSource = cardSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val card = cardSource.createCard<Any>(viewType, parent.context)
        // Set before createContainer so initView already sees the page's scope instead of the
        // default MainScope.
        card.scope = lifecycleScope
        val container = card.createContainer(parent, LayoutInflater.from(parent.context))
        // This must follow createContainer, because the default setClickEvent reads the lateinit
        // binding. The lambda reads onItemClick at click time, so a later reassignment still
        // applies to existing holders.
        card.setClickEvent { clickId, position -> onItemClick(clickId, position) }
        return CommonViewHolder(card, container)
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Set before setData so clicks report the position just bound.
        holder.card.position = position
        holder.card.setData(cardSource.getCard(position))
    }

    override fun getItemCount(): Int = cardSource.count

    override fun getItemViewType(position: Int): Int = cardSource.getItemViewType(position)

    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        holder.card.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: CommonViewHolder) {
        holder.card.onViewDetachedFromWindow()
    }

    open class CommonViewHolder(val card: AbsCard<ViewBinding>, itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
