/*
 * A card for a guide bean that shows its position as text. It shows the confirm button only on the
 * last item, and a click on that button reports CLICK_TYPE with the card's position.
 */
package app.guide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.main.databinding.CardGuideBinding
import cn.garvovia.hms.galtatix.main.model.bean.GuidCardBean

class GuideCard(context: Context) : AbsCard<CardGuideBinding>(context) {

    companion object {
        const val CLICK_TYPE = 0
    }

    /**
     * Set only by setData, so reading it before a GuidCardBean has arrived throws.
     */
    lateinit var bean: GuidCardBean

    override fun initView(parent: ViewGroup) {

    }

    override fun setClickEvent(itemOnClick: (type: Int, position: Int) -> Unit) {
        // The position is read when the click happens, not when the listener is set.
        cardBinding.btSure.setOnClickListener { itemOnClick(CLICK_TYPE, position) }
    }

    override fun setData(cardBean: CardBean) {
        // Any other CardBean type is ignored, and the views and bean stay unchanged.
        if (cardBean !is GuidCardBean) return
        this.bean = cardBean
        cardBinding.apply {
            tvContent.text = "--------------$position"
            btSure.visibility = if (cardBean.isLastPosition) View.VISIBLE else View.GONE
        }
    }

}
