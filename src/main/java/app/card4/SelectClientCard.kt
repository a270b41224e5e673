/*
 * Client card whose binding root is the text view; only a SelectClientCardBean updates it, with
 * its name.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardSelectClientBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean

class SelectClientCard(context: Context) : AbsCard<PromotionCardSelectClientBinding>(context) {
    override fun setData(cardBean: CardBean) {
        // Any other bean type is skipped, so the last name stays shown.
        if (cardBean is SelectClientCardBean) {
            cardBinding.root.text = cardBean.name
        }
    }
}
