package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 可拜访的客户（终端），带其网点列表。
 */
class VisitClientItem(
    val id: Int = 0,
    val name: String = "",
    val branch: List<ClientBranch> = emptyList()
)
