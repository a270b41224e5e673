/*
 * Three dictionary item classes of the same shape, each with a client-side isSelect flag that
 * starts false, and three request bodies whose default key names the dictionary to fetch.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 字典项：拜访目的（visit_purpose）的一项，label 为显示文字，value 为提交的值。
 */
class TargetEntity(val label: String = "", val value: Int = 0) {
    var isSelect: Boolean = false
}

/**
 * 字典项：客户关注点（customer_focus）的一项。
 */
class CustomerFocusItem(val label: String = "", val value: Int = 0) {
    var isSelect: Boolean = false
}

/**
 * 字典项：拜访效果（visiting_effect）的一项。
 */
class VisitResultItem(val label: String = "", val value: Int = 0) {
    var isSelect: Boolean = false
}

/**
 * 字典查询请求：按 key 取字典。
 */
class TargetReq(val keys: List<String> = listOf("visit_purpose"))

/**
 * Same request shape as TargetReq, with a different default key.
 */
class CustomerFocusReq(val keys: List<String> = listOf("customer_focus"))

class VisitResultReq(val keys: List<String> = listOf("visiting_effect"))
