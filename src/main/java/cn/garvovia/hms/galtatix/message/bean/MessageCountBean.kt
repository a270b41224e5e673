package cn.garvovia.hms.galtatix.message.bean

import androidx.annotation.Keep

/**
 * 未读消息数量
 */
@Keep
class MessageCountBean(
    var count_number: Int = 0
)
