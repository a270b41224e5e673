/*
 * Data for the task detail head card, registered under CARD_NAME. Each nested object and list
 * starts as an empty instance, so readers can access task_info or task_drug fields before any
 * response fills them.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import android.os.Parcelable
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import kotlinx.parcelize.Parcelize

/**
 * Head of the task detail page: the task itself, its drug, its service areas and the service
 * records (shown as serve cards below the head).
 */
class TaskDetailHeadCardBean : CardBean(CARD_NAME) {

    var task_info: TaskInfo = TaskInfo()

    var task_drug: DrugInfo = DrugInfo()

    var task_area: List<TaskArea> = arrayListOf()

    var task_record: List<TaskDetailServeCardBean> = arrayListOf()

    class TaskInfo {

        var task_id: Int = 0

        var task_name: String = ""

        var task_status: Int = 0

        var task_status_text: String = ""

        var org_tdl_name: String = ""

        var task_start_date: String = ""

        var task_end_date: String = ""
    }

    /**
     * Only the area type is Parcelable. Every field has a default, so it can be created empty and
     * passed in a Bundle or Intent.
     */
    @Parcelize
    class TaskArea(
        var province_name: String = "",
        var city_name: String = "",
        var region_name: String = ""
    ) : Parcelable

    companion object {

        const val CARD_NAME = "promotion_task_detail_head_card"
    }
}
