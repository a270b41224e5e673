package ui.adapter

/**
 * item 项唯一标识符
 */
interface ItemIdentified {
    /**
     * item 项唯一标识符
     */
    val itemId: Long
}
