/*
 * Read-only card bean describing one work plan: its id, name, drug, service areas with a count,
 * date range, status and org name.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import app.card3.CardBean

class SelectTaskCardBean : CardBean(CARD_NAME) {

    /**
     * 工作计划ID
     */
    val id = 0

    /**
     * 工作计划名
     */
    val task_name = ""

    /**
     * 药品
     */
    val drug_info: DrugInfo? = null


    /**
     * 服务区域
     */
    val area_text = ""

    /**
     * 服务区域数量
     */
    val area_count = 0

    /**
     * Dates and status text are held as plain strings, empty by default.
     */
    val start_date = ""

    val end_date = ""

    val status_text = ""

    val status = 0

    val tdl_org_name = ""

    companion object {

        const val CARD_NAME = "promotion_select_task_card"
    }
}
