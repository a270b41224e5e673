/*
 * Data for one task card, registered with the card framework under CARD_NAME. The list fields
 * start empty instead of null until a response fills them.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

/**
 * A work task shown in the task lists: name, status, TDL, drug, area, period and the service
 * projects assigned under it.
 */
class TaskCardBean : CardBean(CARD_NAME) {

    var task_id: Int = 0

    var task_name: String = ""

    var task_status: Int = 0

    var task_status_text: String = ""

    var tdl_name: String = ""

    var drug_name: String = ""

    var area: String = ""

    var start_date: String = ""

    var end_date: String = ""

    /** Set by pages that list tasks without their service projects. */
    var isHideServes: Boolean = false

    var service_project: List<ServiceProject> = arrayListOf()

    class ServiceProject {

        var service_project_name: String = ""

        var assign_number: Int = 0

        var accomplish_number: Int = 0

        /** 1 when the project has a record template. */
        private var is_record_template: Int = 0

        // The count fields are public, but the template flag is read only through this getter. It
        // returns the raw int, which is 0 by default.
        fun is_record_template(): Int = is_record_template
    }

    companion object {

        const val CARD_NAME = "promotion_task_card"
    }
}
