/*
 * Area card whose binding root is itself the text view; setData fills it from an AreaCardBean's
 * areaInfo.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardAreaBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.AreaCardBean

class AreaCard(context: Context) : AbsCard<PromotionCardAreaBinding>(context) {

    override fun setData(cardBean: CardBean) {
        // Other bean types leave the old text shown.
        if (cardBean !is AreaCardBean) return
        cardBinding.root.text = cardBean.areaInfo
    }
}
