/*
 * One node of the region tree. children stays null on leaves, and toString returns label so that
 * list widgets show the name.
 */
package cn.garvovia.hms.galtatix.api.model.info

import androidx.annotation.Keep

/**
 * 本地地区数据（area.json 的一项）：名称、编码、id 与下级地区
 */
@Keep
class LocalAddressInfo(
    var label: String = "",
    var value: String = "",
    var id: Int = 0
) {
    var children: MutableList<LocalAddressInfo>? = null

    fun name(): String = label

    override fun toString(): String = label
}
