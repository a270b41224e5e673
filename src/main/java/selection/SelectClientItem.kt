package selection

/**
 * 客户选择条目数据类
 *
 * 用于表示选择客户时的列表项
 *
 * @property name 客户名称
 * @property id 客户ID
 */
data class SelectClientItem(
    val name: String,
    val id: Int
)
