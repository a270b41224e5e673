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
     * Overridden with an empty body, so the base initView does not run.
     */
    override fun initView(parent: ViewGroup) {
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is ServeCardBean) return

        cardBinding.apply {
            recordNameText.text = cardBean.service_project_name
            contentText.text = cardBean.name
            timeText.text = cardBean.start_at
            stateText.text = cardBean.complete_status_text

            // Green when complete, red otherwise; set on every bind so a reused card never keeps
            // the previous colour.
            if (cardBean.isComplete) {
                stateText.setTextColor(context.resources.getColor(R.color.common_text_67c23a))
            } else {
                stateText.setTextColor(context.resources.getColor(R.color.common_text_f56c6c))
            }
        }
    }


}
