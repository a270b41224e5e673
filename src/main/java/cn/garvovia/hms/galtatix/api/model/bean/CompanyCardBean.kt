/*
 * Card data for a user's company, registered under a fixed card name. It exposes a display name
 * and a forbidden check.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import app.card3.CardBean

class CompanyCardBean : CardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "personal_company_card"
    }

    var app_center: AppCenter? = null
    var organization_id = 0L
        private set
    var id = 0L
        private set
    val name: String = ""
    var is_forbidden = 0
        private set

    var isChecked = false

    /**
     * An empty name falls back to a prompt asking the user to choose a company.
     */
    val companyName: String
        get() = name.ifEmpty { "请先选择公司" }

    /**
     * Only the value 1 counts as forbidden.
     */
    fun isForbid(): Boolean {
        return is_forbidden == 1
    }

}
