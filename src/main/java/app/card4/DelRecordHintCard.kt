/*
 * Hint card for deleting records: it shows its layout as is and reads nothing from the bean passed
 * in.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardDelRecordHintBinding

class DelRecordHintCard(context: Context) : AbsCard<PromotionCardDelRecordHintBinding>(context) {
    override fun setData(cardBean: CardBean) {
        //nothing
    }
}
