package ui.adapter

/**
 * 有列表位置记录的子项，记录当前所在 position
 */
interface Positioned {
    /**
     * A stored value, not derived from the list; reassign it whenever items shift.
     */
    var position: Int
}
