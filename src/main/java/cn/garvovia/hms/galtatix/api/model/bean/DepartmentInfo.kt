/*
 * Department trees in three forms: the selectable list with a client-side flag, the user's own
 * departments, and the nested request sent to change them.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 科室（可选列表），children 为二级科室
 */
class DepartmentInfo {
    var id: Int = 0
    var label: String = ""
    var children: List<DepartmentInfo>? = null

    /**
     * 是否选中（仅客户端使用）
     */
    var isSelected: Boolean = false
}

/**
 * 我的科室，children 为二级科室
 */
class MyDepartmentInfo {
    var id: Int = 0
    var name: String = ""
    var children: List<MyDepartmentInfo>? = null
}

/**
 * 提交的科室及其选中的二级科室
 */
class DepartmentReqItem(val id: Int, val children: List<DepartmentReqItem>)

/**
 * 修改我的科室的请求体
 */
class DepartmentReqEntity(val department: List<DepartmentReqItem>)
