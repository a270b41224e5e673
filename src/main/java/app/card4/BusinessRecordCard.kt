/*
 * Card for the business-record layout; setData ignores the bean, so the card shows only what the
 * layout itself defines.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardBusinessRecordBinding

class BusinessRecordCard(context: Context) :
    AbsCard<PromotionCardBusinessRecordBinding>(context) {

    override fun setData(data: CardBean) {

    }
}
