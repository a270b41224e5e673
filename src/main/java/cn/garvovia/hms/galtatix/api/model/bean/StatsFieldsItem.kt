/*
 * Plain holder of one extra field; every field starts as an empty string or 0 and sort_order is
 * carried as given.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * An extra field the info search card shows for the picked item: [value] is its label, [content]
 * the text filled from the answer.
 */
class StatsFieldsItem {
    var key: String = ""
    var value: String = ""
    var sort_order: Int = 0
    var content: String = ""
}
