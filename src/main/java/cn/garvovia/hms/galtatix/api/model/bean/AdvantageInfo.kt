/*
 * Models the three tag groups: AdvantageInfo for display, and AdvantageReqItem with
 * AdvantageReqEntity for the update request.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 个人擅长：工作性质、药品、客户三组标签
 */
class AdvantageInfo {
    var nature_of_work: List<AdvantageItem> = emptyList()
    var drug: List<AdvantageItem> = emptyList()
    var customer: List<AdvantageItem> = emptyList()

    /**
     * True only when all three groups are empty.
     */
    fun isAllEmpty(): Boolean = nature_of_work.isEmpty() && drug.isEmpty() && customer.isEmpty()
}

/**
 * 提交的擅长标签；用户自填的标签带 specialty_value
 */
class AdvantageReqItem(val id: Int, val is_user_write: Int) {
    var specialty_value: String? = null
}

/**
 * 修改个人擅长的请求体
 */
class AdvantageReqEntity(
    val nature_of_work: List<AdvantageReqItem>,
    val drug: List<AdvantageReqItem>,
    val customer: List<AdvantageReqItem>
)
