/*
 * Card bean for one service item of a task: ids, completed and assigned counts as strings, project
 * name, a private record-template flag and a business scene.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

class TaskDetailServeCardBean : CardBean(CARD_NAME) {

    var assign_id: Int = 0

    var service_project_id: Int = 0

    var accomplish_number = ""

    var assign_number = ""

    /**
     * 服务项目名
     */
    var service_project_name = ""


    /**
     * is_record_template 是否有电子病历模板 0否 1是 如果有则点击产生电子病历
     */
    private var is_record_template = 0

    fun hasRecordTemplate(): Boolean {
        return is_record_template == 1
    }

    fun is_record_template(): Int {
       return is_record_template
    }

    /**
     * Stores any Int unchecked; hasRecordTemplate treats every value but 1 as false.
     */
    fun set_record_template(value :Int){
       is_record_template = value
    }

    /**
     *  business_scene 业务场景 1问诊 2处方 3套餐
     */
    var business_scene: Int = 1

    companion object {

        const val CARD_NAME = "promotion_task_detail_serve_card"
    }
}
