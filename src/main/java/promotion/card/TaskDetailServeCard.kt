/*
 * Card that shows one service item: its name, an accomplished/assigned count, and an arrow and
 * color for that count that depend on the record-template flag and the progress. setData keeps the
 * bean in serveCardBean and renders it. Any failure while rendering is caught, so the views set
 * before it stay filled.
 */
package promotion.card

import android.content.Context
import android.view.ViewGroup
import app.extension.clearDrawables
import app.extension.setRightDrawable
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskDetailServeBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailServeCardBean
import style.getResourceColor

/**
 * 任务详情 - 服务项目

 */
class TaskDetailServeCard(context: Context) : AbsCard<PromotionCardTaskDetailServeBinding>(context) {

    /**
     * This is public and nullable, and it keeps the last matching bean when setData receives
     * another type.
     */
    var serveCardBean: TaskDetailServeCardBean? = null

    override fun initView(parent: ViewGroup) {
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is TaskDetailServeCardBean) return
        serveCardBean = cardBean
        // An exception thrown during rendering, such as from a toInt() conversion, is printed and
        // swallowed instead of propagating.
        try {
            renderServe(cardBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun renderServe(item: TaskDetailServeCardBean) {
        cardBinding.serve.text = item.service_project_name
        cardBinding.num.text = context.getString(
            R.string.promotion_task_detail_serve,
            item.accomplish_number, item.assign_number
        )

        // Only a flag of 1 adds the right arrow; any other value clears the drawables.
        if (item.is_record_template() == 1) {
            cardBinding.num.setRightDrawable(R.drawable.common_ic_arrow_right)
        } else {
            cardBinding.num.clearDrawables()
        }

        val assignNumber = item.assign_number.toInt()
        val accomplishNumber = item.accomplish_number.toInt()
        // A flag of 0 gives gray. Otherwise, assigned > accomplished gives f56c6c and anything
        // else gives 67c23a, e.g. 3 of 5 done gives f56c6c and 5 of 5 gives 67c23a. A flag other
        // than 0 or 1 gets the progress color but no arrow.
        cardBinding.num.setTextColor(
            context.getResourceColor(
                if (item.is_record_template() == 0) R.color.common_actionsheet_gray else
                    if (assignNumber > accomplishNumber) R.color.common_text_f56c6c else
                        R.color.common_text_67c23a
            )
        )
    }

}
