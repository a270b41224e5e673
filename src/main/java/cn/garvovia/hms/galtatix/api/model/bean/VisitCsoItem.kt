package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 服务推广公司（CSO）
 */
class VisitCsoItem(val cso_id: Long = 0L, val cso_name: String = "")
