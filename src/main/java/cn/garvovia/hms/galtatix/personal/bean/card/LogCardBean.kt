/*
 * Holds one release-log entry as a card item keyed by CARD_NAME, read-only to other code: strings
 * are vals fixed at empty and numbers have private setters, so only this class or mechanisms
 * bypassing Kotlin setters can fill them.
 */
package cn.garvovia.hms.galtatix.personal.bean.card

import app.card3.CardBean
class LogCardBean : CardBean(CARD_NAME) {

    var app_type: Int = 0
        private set

    val created_at: String = ""

    val download_link: String = ""

    var id: Int = 0
        private set

    var is_required: Int = 0
        private set

    var is_rollback: Int = 0
        private set

    var main_version_number: Int = 0
        private set

    var platform: Int = 0
        private set

    val publish_at: String = ""

    var publish_version_nember: Int = 0
        private set

    var rollback_id: Int = 0
        private set

    val rollback_at: String = ""

    val rollback_name: String = ""

    var status: Int = 0
        private set

    val title: String = ""

    val updated_at: String = ""

    val updated_content: String = ""

    var version: Int = 0
        private set

    var vice_version_number: Int = 0
        private set

    // Display form "v<main>.<vice>.<publish>"
    fun version(): String {
        // With main 1, vice 2 and publish 3 this yields v1.2.3; the separate version field plays
        // no part.
        return "v$main_version_number.$vice_version_number.$publish_version_nember"
    }

    companion object {

        const val CARD_NAME = "personal_log_card"
    }
}
