/*
 * Callback contract that BottomItem uses to report clicks on an item.
 */
package bottomnav

interface BottomItemListener {
    /**
     * 点击某个item时回调
     */
    fun onItemClick(item: BottomItem)
}
