/*
 * Card that fills a task header from a TaskDetailHeadCardBean: title, colored status, org name, a
 * drug line with one highlighted span, the date range and at most five areas. setData keeps the
 * bean, and the all-area entry later reads it to open AllAreaActivity with the full area list.
 * initView installs that click listener, but the click needs setData to have run with a matching
 * bean first.
 */
package promotion.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.config2.RouterNavigator
import app.promotion.utils.StatusColorHelper
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardTaskDetailHeadBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import cn.garvovia.hms.galtatix.promotion.page.allarea.AllAreaActivity
import cn.garvovia.hms.galtatix.promotion.page.allarea.AllAreaProtocol
import com.blankj.utilcode.util.SpanUtils
import style.parseColorString

/**
 * 任务详情 - 头部卡片

 */
class TaskDetailHeadCard(context: Context) : AbsCard<PromotionCardTaskDetailHeadBinding>(context) {

    /**
     * 多个区域时，最多显示几个
     */
    companion object {
        /**
         * Besides capping the lines in renderAreas, this is also the threshold above which the
         * all-area entry is shown.
         */
        private const val MAX_AREA_COUNT = 5
    }

    /**
     * This is assigned only by setData. Because it is lateinit, a click on the all-area entry
     * before the first matching setData throws.
     */
    private lateinit var cardBean: TaskDetailHeadCardBean

    override fun initView(parent: ViewGroup) {
        cardBinding.allAreaText.setColors(
            context.resources.getColor(R.color.common_text_5900ac),
            context.resources.getColor(R.color.common_text_ff0000)
        )
        cardBinding.allArea.setOnClickListener { onAreaClick(it) }
    }

    //全部区域点击
    private fun onAreaClick(view: View) {
        // The whole task_area list goes to AllAreaActivity, not the capped subset shown on the
        // card.
        RouterNavigator.startActivity(
            context,
            AllAreaActivity::class.java,
            AllAreaProtocol(cardBean.task_area)
        )
    }

    override fun setData(cardBean: CardBean) {
        // Any other bean type is ignored, and the previous bean and views stay as they were.
        if (cardBean !is TaskDetailHeadCardBean) return
        this.cardBean = cardBean

        val info = cardBean.task_info
        cardBinding.taskTitle.text = info.task_name
        cardBinding.status.text = info.task_status_text
        StatusColorHelper.setStatusColor(info.task_status, cardBinding.status)
        cardBinding.tdl.text = info.org_tdl_name

        val drug = cardBean.task_drug

        // The spec and ratio are joined by "*" with a trailing space, e.g. "10mg" and 24 give
        // "10mg*24 ".
        val specInfo = drug.spec + "*" + drug.conversion_ratio + " "
        // SpanUtils colors the most recently appended span, so only specInfo turns #FFA700.
        // drug_name and generic_name are appended with no space between them.
        SpanUtils.with(cardBinding.drug).append(drug.drug_name).append(drug.generic_name).append(" ")
            .append(drug.dosage).append(" ").append(specInfo).setForegroundColor(
                context.parseColorString("#FFA700")
            ).append(drug.unit).append(" ").append(drug.package_material).append(" ")
            .append(drug.production_company).create()

        cardBinding.time.text = context.getString(
            cn.garvovia.hms.galtatix.promotion.R.string.promotion_home_task_info5_time,
            info.task_start_date,
            info.task_end_date
        )

        renderAreas(cardBean)

        // The entry shows only when areas exceed the cap, e.g. 6 areas make it visible and 5 leave
        // it gone.
        cardBinding.allArea.visibility =
            if (cardBean.task_area.size > MAX_AREA_COUNT) View.VISIBLE else View.GONE
    }

    private fun renderAreas(item: TaskDetailHeadCardBean) {
        // With 8 areas only indices 0 to 4 are rendered; with 3 areas all of them are.
        val size = item.task_area.size.coerceAtMost(MAX_AREA_COUNT)
        val areaBuilder = StringBuilder()
        for (i in 0 until size) {
            val area = item.task_area[i]
            areaBuilder.append(area.province_name)
            // An empty part is skipped together with its slash, e.g. province "A", empty city and
            // region "R" give "A/R".
            if (area.city_name.isNotEmpty())
                areaBuilder.append("/" + area.city_name)
            if (area.region_name.isNotEmpty()) {
                areaBuilder.append("/" + area.region_name)
            }
            // Newlines go only between entries, so the text never ends with a line break.
            if (i < size - 1) {
                areaBuilder.append("\n")
            }
        }
        cardBinding.area.text = areaBuilder.toString()
    }
}
