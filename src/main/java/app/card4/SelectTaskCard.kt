/*
 * Task card for the select flow: setData copies a SelectTaskCardBean's title, status, names, area
 * and date range into the shared task layout.
 */
package app.card4

import android.content.Context
import android.view.View
import app.card3.CardBean
import app.promotion.utils.StatusColorHelper
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectTaskCardBean

class SelectTaskCard(context: Context) : AbsCard<PromotionCardTaskBinding>(context) {

    var task: SelectTaskCardBean? = null

    override fun setData(cardBean: CardBean) {
        if (cardBean !is SelectTaskCardBean) return

        // Kept in the public task field so the bound bean can be read back from the card.
        task = cardBean
        cardBinding.taskTitle.text = cardBean.task_name
        cardBinding.status.text = cardBean.status_text
        StatusColorHelper.setStatusColor(cardBean.status, cardBinding.status)
        cardBinding.tdl.text = cardBean.tdl_org_name
        // With no drug_info the text is set to null, which a TextView shows as empty.
        cardBinding.drug.text = cardBean.drug_info?.name()
        cardBinding.area.text = cardBean.area_text
        // The format string takes start_date then end_date as its two arguments.
        cardBinding.time.text = context.getString(
            R.string.promotion_home_task_info5_time,
            cardBean.start_date,
            cardBean.end_date
        )

        // 服务项目始终隐藏
        cardBinding.serves.visibility = View.GONE

    }
}
