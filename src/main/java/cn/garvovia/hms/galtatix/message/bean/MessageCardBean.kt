/*
 * One message row. is_read and is_join are read as flags, and time() picks the date to show.
 */
package cn.garvovia.hms.galtatix.message.bean

import androidx.annotation.Keep
import app.card3.CardBean

/**
 * 一条消息（通知/企业邀请），列表中以 message_card 卡片展示
 */
@Keep
class MessageCardBean : CardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "message_card"
    }

    var id: Long = 0
    var title: String = ""
    var content: String = ""
    var invite_at: String = ""
    var created_at: String = ""

    /** 0 未读，1 已读 */
    var is_read: Int = 0

    /** 企业邀请是否已加入：1 已加入 */
    var is_join: Int = 0

    val isUnRead: Boolean
        get() = is_read == 0

    val isJoined: Boolean
        get() = is_join == 1

    fun setRead() {
        // Changes the local copy only; no request is made here.
        is_read = 1
    }

    /**
     * 列表显示的时间：邀请时间优先，没有时用创建时间
     */
    fun time(): String = invite_at.ifEmpty { created_at }
}
