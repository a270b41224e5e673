/*
 * Pairs a picked option's id with its fill text, defaulting to 0 and an empty string.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * One chosen option of a select topic, with the text filled in beside it.
 */
class SelectOptionItem(id: Int = 0, fill: String = "") {
    var option_id: Int = id
    var fill_value: String = fill
}
