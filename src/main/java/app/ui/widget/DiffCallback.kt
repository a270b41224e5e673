package app.ui.widget

/**
 * RecyclerView DiffUtil 回调接口
 *
 * 用于定义列表项的比较规则，实现 DiffUtil 的回调逻辑
 *
 * @see DiffUtil
 */
interface DiffCallback {

    /**
     * 检查两个项是否代表同一个 Item
     *
     * 主要用于判断两个对象是否引用同一数据，用于 RecyclerView
     * 进行动画和更新操作时识别不同项。
     *
     * @param oldItem 旧列表中的 Item
     * @param newItem 新列表中的 Item
     * @return 如果两个项代表同一个 Item 则返回 true，否则返回 false
     */
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Compares with equals, so objects without an overridden equals match only the same
        // instance.
        return oldItem == newItem
    }

    /**
     * 检查两个项的数据是否包含相同的内容
     *
     * 用于判断同一个 Item 的内容是否发生变化，
     * 如果内容发生变化，则更新 RecyclerView 中对应的项
     *
     * @param oldItem 旧列表中的 Item
     * @param newItem 新列表中的 Item
     * @return 如果两个项的数据内容相同则返回 true，否则返回 false
     */
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // With both defaults using equals, same item always means same content.
        return oldItem == newItem
    }

    /**
     * 获取两个项之间的变化内容
     *
     * 当内容发生变化时，可以返回旧值新值，以便进行局部更新。
     *
     * @param oldItem 旧列表中的 Item
     * @param newItem 新列表中的 Item
     * @return 返回局部更新所需的数据，如果不需要则返回 null
     */
    fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        // A null payload makes DiffUtil rebind the whole item instead of doing a partial update.
        return null
    }

    /**
     * 默认的 DiffCallback 实现
     * 使用对象相等性（equals）进行比较
     */
    companion object : DiffCallback
}
