/*
 * One row of the visit list, with a display name and a status badge background built from its
 * flags.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.display.dp
import app.util.isTrue

/**
 * 拜访打卡记录列表的一项
 */
class VisitRecordItem {
    var id: Int = 0
    var address: String = ""
    var clock_in_at: String = ""
    var visit_types: String = ""
    var remarks: String = ""
    var org_name: String = ""
    var branch_name: String = ""
    var is_branch: Int = 0

    /**
     * 1 已提交，0 待提交
     */
    var submit_status: Int = 0

    /**
     * 批量提交时是否选中（仅客户端使用）
     */
    var isSelected: Boolean = false

    val isApplied: Boolean
        get() = submit_status.isTrue()

    fun name(): String {
        // When is_branch passes isTrue, the name joins both parts, so org_name "A" and branch_name
        // "B" give "A(B)". Otherwise org_name is left out.
        return if (is_branch.isTrue()) "${org_name}(${branch_name})" else branch_name
    }

    /**
     * 状态标签背景：已提交为浅绿，待提交为浅橙
     */
    fun statusBg(): Drawable {
        // A new drawable is built on each call, so rows never share one mutable background.
        return GradientDrawable().apply {
            cornerRadius = 4.dp
            setColor(if (isApplied) Color.parseColor("#FFF0F9EB") else Color.parseColor("#FFFDF6EC"))
        }
    }
}
