/*
 * Marker bean for the header card; it holds no fields of its own.
 */
package cn.garvovia.hms.galtatix.message.bean

import app.card3.CardBean

/**
 * 消息页头部（分类入口与“全部已读”），不携带数据，未读数由 MessageCountHolder 提供
 */
class MessageHeadCardBean : CardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "message_head_card"
    }
}
