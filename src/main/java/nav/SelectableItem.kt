/*
 * Contract for a bottom-navigation entry. Implementers keep the selection state.
 */
package nav

/**
 * 底部导航的一项：名称、图标与选中状态（BottomNavView / BottomAdapter 绑定它）
 */
interface SelectableItem {
    fun name(): String
    fun iconRes(): Int
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
}
