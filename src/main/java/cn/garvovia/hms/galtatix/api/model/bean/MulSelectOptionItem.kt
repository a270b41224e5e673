/*
 * Wraps an option with a selection flag; fill reads and writes the wrapped item's fill_value.
 */
package cn.garvovia.hms.galtatix.api.model.bean

data class MulSelectOptionItem(val item: SelectOptionItem, var isSelect: Boolean = false) {
    var fill: String
        set(value) {
            item.fill_value = value
        }
        get() = item.fill_value

    fun id() = item.option_id
}
