package app.clock.item

/**
 * 拜访打卡 Item 类型注册表
 */
object ClockItemRegistry {
    /**
     * 创建所有 Item 实现
     */
    fun getClockItems(): List<VisitClockItem> = listOf(
        LocationItem(), // 位置信息
        VisitClientItem(), // 拜访客户
        PictureItem(), // 拜访图片
        TargetItem(), // 拜访对象
        FocusItem(), // 拜访主题
        DeptItem(), // 科室名称
        VisitorCountItem(), // 拜访数量
        ResultItem(), // 拜访结果
        RemarksItem() // 拜访备注
    )
}
