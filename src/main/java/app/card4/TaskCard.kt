/*
 * Task card that binds a TaskCardBean's details into the task layout and, unless serves are
 * hidden, lists each service project as an inflated text item. setData drives the flow;
 * addServiceItem inflates one item and getServiceItemLayout chooses its layout from the project's
 * template flag and progress.
 */
package app.card4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.card3.CardBean
import app.promotion.utils.StatusColorHelper
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskCardBean

class TaskCard(context: Context) : AbsCard<PromotionCardTaskBinding>(context) {

    companion object {
        const val DEFAULT_VERSION = 1
    }

    var task: TaskCardBean? = null

    override fun setData(cardBean: CardBean) {
        if (cardBean !is TaskCardBean) return

        task = cardBean
        cardBinding.taskTitle.text = cardBean.task_name
        cardBinding.status.text = cardBean.task_status_text
        StatusColorHelper.setStatusColor(cardBean.task_status, cardBinding.status)
        cardBinding.tdl.text = cardBean.tdl_name
        cardBinding.drug.text = cardBean.drug_name
        cardBinding.area.text = cardBean.area
        cardBinding.time.text = context.getString(R.string.promotion_home_task_info5_time,
            cardBean.start_date, cardBean.end_date)
        if (cardBean.isHideServes) {
            cardBinding.serves.visibility = View.GONE
        } else {
            cardBinding.serves.visibility = View.VISIBLE

            // Clearing first keeps items from piling up when the same card is bound again.
            cardBinding.flItems.removeAllViews()
            val inflater = LayoutInflater.from(context)
            cardBean.service_project.forEach {
               addServiceItem(inflater, it, cardBinding.flItems)
            }
        }


    }

    /**
     * Inflated with attachToRoot false so the group's layout params apply, then added by hand; the
     * chosen layout's root must be a TextView or the cast throws.
     */
    fun addServiceItem(inflater: LayoutInflater, project: TaskCardBean.ServiceProject, group: ViewGroup) {
        (inflater.inflate(getServiceItemLayout(project), group, false) as TextView).also {
            it.text = project.service_project_name
            group.addView(it)
        }
    }

    /**
     * Projects whose is_record_template() is not 1 get the plain layout; others count as finished
     * once accomplish_number reaches assign_number, e.g. 3 of 3 is finished, 2 of 3 unfinished.
     */
    fun getServiceItemLayout(serviceProject: TaskCardBean.ServiceProject): Int {
        if (serviceProject.is_record_template() != 1) {
            return R.layout.promotion_card_task_serve_item_none
        }
        if (serviceProject.assign_number <= serviceProject.accomplish_number) {
            return R.layout.promotion_card_task_serve_item_finish
        }
        return R.layout.promotion_card_task_serve_item_unfinish
    }
}
