/*
 * Holds one visit record's detail, mostly as the server delivers it. Most fields are nullable, so
 * keys that are left out stay null, while org_name and the int fields fall back to empty or 0.
 * Location arrives as latitude and longitude strings.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 拜访记录详情
 */
class VisitDetailInfo {
    var cso_info: List<VisitCsoItem>? = null
    var clock_in_at: String? = null
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var branch_id: Int = 0
    var branch_name: String? = null
    var org_id: Int = 0
    var org_name: String = ""
    var is_branch: Int = 0

    /**
     * 打卡时拍的图片（只读）
     */
    var normal_picture: List<VisitImageItem>? = null

    /**
     * 补充资料图片，未提交时可修改
     */
    var supplement_picture: List<VisitImageItem>? = null
    var visit_types: List<Int>? = null
    var visit_types_text: String? = null
    var focus: List<Int>? = null
    var focus_text: String? = null
    var hosp_dept: String? = null
    var visitor_count: String? = null
    var effect: Int = 0
    var remarks: String? = null

    /**
     * 0 未提交
     */
    var submit_status: Int = 0

    /**
     * 拜访效果选项，由客户端在取详情后填入
     */
    var results: List<VisitResultItem>? = null
}
