package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 批量提交拜访记录的请求体。
 */
class ApplyVisitReq(val visit_ids: List<Int>, val cso_id: Long)
