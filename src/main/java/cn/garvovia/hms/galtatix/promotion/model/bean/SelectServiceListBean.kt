/*
 * Wraps the service projects of a task. Each entry pairs an id with a name, defaulting to 0 and
 * empty.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

/**
 * 任务下可选的服务项目
 */
class SelectServiceListBean {
    var list: List<SubService> = emptyList()

    class SubService {
        var service_project_id: Int = 0
        var service_project_name: String = ""
    }
}
