/*
 * One business record row as the server sends it, plus a client-side selection flag and
 * recordTime. recordTime takes characters 11 to 15 of start_at, so "yyyy-MM-dd 09:30:00" gives
 * "09:30". A string shorter than 16 characters comes back whole.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 业务记录列表的一项
 */
class BusinessRecordItem {
    var record_id: Int = 0

    /**
     * 是否为带跳转逻辑的记录
     */
    var logic_type: Int = 0
    var service_project_name: String = ""

    /**
     * 患者/客户名称
     */
    var name: String = ""
    var drug_info: DrugInfo? = null
    var status: Int = 0
    var status_text: String = ""

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    var start_at: String = ""

    /**
     * 批量提交时是否选中（仅客户端使用）
     */
    var isSelected: Boolean = false

    /**
     * 列表按日期分组，行内只显示时分，如 "09:30"
     */
    val recordTime: String
        get() = if (start_at.length >= 16) start_at.substring(11, 16) else start_at
}
