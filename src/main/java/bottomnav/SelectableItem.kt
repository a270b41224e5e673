/*
 * Two argument-free calls; implementers decide what being selected and deselected means.
 */
package bottomnav

/**
 * 可选中的底部导航项（BottomItem）：选中 / 取消选中
 */
interface SelectableItem {
    fun select()
    fun deselect()
}
