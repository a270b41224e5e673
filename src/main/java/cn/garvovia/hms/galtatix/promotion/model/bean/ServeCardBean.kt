/*
 * Card bean for one service record: a display state, project and name labels, record id,
 * convertibility flag, completion status and start/end times.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

class ServeCardBean : CardBean(CARD_NAME) {

    var state = STATE_WAIT

    val service_project_name = ""
    val name = ""

    var record_id: Long = 0L

    /**
     * 能否转为电子病历 0不可以转为电子病历 1可以转为电子病历
     */

    var logic_type = 0

    /**
     * 状态 0:未完成 1:已完成
     */

    val complete_status = 0
    val complete_status_text = ""

    val start_at = ""
    val end_at = ""

    fun isComplete(): Boolean {
        // Only a complete_status of exactly 1 counts as complete.
        return complete_status == 1
    }

    companion object {

        const val CARD_NAME = "promotion_serve_list_card"

        const val STATE_WAIT = 0

        const val STATE_FINISH = 1
    }
}
