/*
 * Hosts a nested list of cards built from the bean's cardListBean.
 */
package recordCard

import android.content.Context
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardRecordFirstBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.card3.CardBean
import app.card3.CardBeanList

class RecordFirstCard(context: Context) : AbsCard<PromotionCardRecordFirstBinding>(context) {

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordFirstCardBean) return
        with(cardBinding) {
            // The adapter, spacing of 8 and linear layout manager are set only while no adapter
            // exists. A later setData with a different bean therefore leaves the existing list in
            // place.
            if (root.adapter == null) {
                root.adapter = CardAdapter(CardBeanList(cardBean.cardListBean), scope)
                root.applySpacing(8)
                root.layoutManager = CardLinearLayoutManger(context)
            }
        }
    }

}
