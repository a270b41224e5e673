/*
 * Flow data models. Records and totals expose their numbers as trimmed strings, and filter items
 * derive their selection from an Int flag.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import java.math.BigDecimal

/**
 * 流向数据的一条记录；id 为 0 的项表示空数据占位
 */
class FlowItemInfo(val itemType: Int = 1) {
    var id: Int = 0
    var business_date: String = ""
    var org_name: String = ""

    /**
     * 含税单价
     */
    var tax_price: String = ""
    var num: Double = 0.0
    var business_type_text: String = ""
    var drug_info: DrugInfo? = null

    /**
     * 数量，去掉多余的 0，如 12.50 显示为 12.5
     */
    fun num(): String = BigDecimal.valueOf(num).stripTrailingZeros().toPlainString()
}

/**
 * 流向数据的汇总：总数量与总金额
 */
class FlowThumbEntity {
    var quantity: Double = 0.0
    var amount: Double = 0.0

    /**
     * BigDecimal.valueOf goes through Double.toString, and toPlainString avoids exponent form:
     * 100.0 strips to 1E+2 but prints as "100".
     */
    fun quantity(): String = BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString()

    fun amount(): String = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()
}

/**
 * 流向筛选的业务类型项；selected 为 1 表示选中
 */
class FlowKeyItem(val label: String = "", val key: String = "", val value: Int = 0) {
    var selected: Int = 0

    /**
     * Only 1 counts as selected; 0, 2 or any other value gives false.
     */
    val isSelect: Boolean
        get() = selected == 1
}

/**
 * 流向筛选字典
 */
class FlowKeyInfo {
    var business_type: MutableList<FlowKeyItem> = mutableListOf()
}

/**
 * 按 key 查询流向筛选字典
 */
class FlowKeyReqEntity(val keys: List<String>)
