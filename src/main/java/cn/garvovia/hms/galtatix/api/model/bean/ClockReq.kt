/*
 * Request body filled in piece by piece: each clock item writes its own fields. Fields that no
 * item touches keep their defaults of 0 or null.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 拜访打卡/修改拜访的请求体；每个打卡条目（VisitClockItem）填写自己负责的字段。
 */
class ClockReq {
    var address: String? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    /**
     * VisitClientItem2 writes this from the chosen branch's branch_id, and org_id from its
     * customId.
     */
    var branch_id: Int = 0
    var org_id: Int = 0
    var cso_id: Long? = null

    /**
     * 已上传的拜访凭证图片文件 id
     */
    var picture: List<Int> = emptyList()
    var visit_types: List<Int>? = null
    var focus: List<Int>? = null
    var hosp_dept: String? = null
    var visitor_count: String? = null
    var effect: Int = 0
    var remarks: String? = null

    /**
     * 打卡时间 "yyyy-MM-dd HH:mm:ss" 与 "HH:mm:ss"，取自服务器时间
     */
    var clock_in_at: String? = null
    var clock_in_time: String? = null
}
