/*
 * Answered topics stay untyped; the two statuses are plain Int flags.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 无跳转逻辑记录的详情：题目（含答案）与提交/完成状态
 */
class RecordInfoNoJump {
    var topics: List<Any> = emptyList()
    var submit_status: Int = 0
    var complete_status: Int = 0
}
