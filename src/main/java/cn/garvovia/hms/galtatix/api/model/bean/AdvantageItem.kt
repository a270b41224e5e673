/*
 * Holds one specialty entry whose local selection flag, isSelected, is copied from the server's
 * is_user_use flag by initSelected.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import com.blankj.utilcode.util.LogUtils

data class AdvantageItem(
    val id: Int,
    val is_user_write: Int,
    var specialty_value: String?,
    val is_user_use: Int = 0,
) {
    var isSelected: Int = 0
    /**
     * This is true only when the flag equals 1 and a value is present; for example, flag 1 with a
     * null value gives false.
     */
    val isSelect
        get() = isSelected == 1 && !specialty_value.isNullOrEmpty()

    fun initSelected() {
        LogUtils.d("id:${id},${is_user_use}")
        isSelected = is_user_use
    }
}
