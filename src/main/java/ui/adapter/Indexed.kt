package ui.adapter

/**
 * 有索引记录的子项，额外变量记录当前所在 index
 */
interface Indexed {
    /**
     * A plain stored field, separate from position; callers reassign it after reordering.
     */
    var index: Int
}
