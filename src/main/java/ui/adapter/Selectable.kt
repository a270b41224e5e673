package ui.adapter

/**
 * 可选中项接口
 */
interface Selectable {
    /** 是否选中 */
    var isSelected: Boolean
}
