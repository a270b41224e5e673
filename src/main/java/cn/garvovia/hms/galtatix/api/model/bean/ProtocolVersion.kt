package cn.garvovia.hms.galtatix.api.model.bean

import androidx.annotation.Keep

/**
 * 最新协议版本
 */
@Keep
data class ProtocolVersion(val version: Int = 0)
