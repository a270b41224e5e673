/*
 * Service record card: setData fills name, content, start time and completion text from a
 * ServeCardBean and colors the status by completion.
 */
package app.card4

import android.content.Context
import android.view.ViewGroup
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardServeBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeCardBean

class ServeCard(context: Context) : AbsCard<PromotionCardServeBinding>(context) {

    /**
     * No setup here; all view work happens in setData.
     */
    override fun initView(parent: ViewGroup) {
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is ServeCardBean) return

        cardBinding.apply {
            tvRecordName.text = cardBean.service_project_name
            tvContent.text = cardBean.name
            tvTime.text = cardBean.start_at
            tvState.text = cardBean.complete_status_text

            // Both branches set a color, so a reused card never keeps the other state's color.
            if (cardBean.isComplete()) {
                tvState.setTextColor(context.resources.getColor(R.color.common_text_67c23a))
            } else {
                tvState.setTextColor(context.resources.getColor(R.color.common_text_f56c6c))
            }
        }
    }


}
