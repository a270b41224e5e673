/*
 * Plain holder of a template's fields, all defaulting to 0 or empty.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 业务记录模板
 */
class BusinessTemplateItem {
    var id: Int = 0
    var name: String = ""
    var template_sn: String = ""
    var org_name: String = ""
    var service_project_name: String = ""
}
