/*
 * Wraps a CardData and serves its children by position, like a list adapter: count, card per
 * position, a view type looked up by card name through CardFactory, and a view built by reflection
 * from that type. Both construction and replaceCardListBean copy a CardItemList's items into
 * children.
 */
package app.card3

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.card.CardFactory
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard

/**
 * like adapter
 * decide how many items
 */
open class CardBeanList<T : CardData>(var cardListBean: T) {
    companion object {
        const val TAG = "CardProvider"
    }

    init {
        addItemsFromList()
    }

    fun getCard(position: Int): CardBean {
        return cardListBean.children[position]
    }

    open fun <T> createCard(viewType: Int, context: Context): AbsCard<ViewBinding> {
        // Falls back to AbsCard.DefaultCard when the factory has no class for the type.
        return CardFactory.getViewClass(viewType)?.getConstructor(Context::class.java)?.newInstance(context) as AbsCard<ViewBinding>? ?: return AbsCard.DefaultCard(context) as AbsCard<ViewBinding>
    }


    val count: Int
        get() = cardListBean.children?.size ?: 0

    open fun getItemViewType(position: Int): Int {
        return CardFactory.getType(cardListBean.children[position].cardName);
    }


    /**
     * clear & add cardListBean.list
     */
    fun replaceCardListBean(cardListBean: T) {
        this.cardListBean = cardListBean
        // Empties the new bean's children, including any fromJson parsed, so only list items
        // remain.
        cardListBean.children.clear()
        addItemsFromList()
    }

    /** Copies the items of a [CardItemList] into its children. */
    fun addItemsFromList() {
        val bean = cardListBean
        if (bean is CardItemList<*>) {
            bean.children.addAll(bean.list)
        }
    }


}
