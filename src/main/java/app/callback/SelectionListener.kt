package app.callback

/**
 * 选中回调
 */
interface SelectionListener {

    /**
     * 单选的回调
     *
     * @param pos 点击的坐标
     */
    fun onSelect(pos: Int)

    /**
     * 复选的回调
     *
     * @param xPos x坐标
     * @param yPos y坐标
     */
    fun onSelectPair(xPos: Int, yPos: Int)

}
