// The stand-in server's promotion-task calls: each company's tasks (with their drug, areas and the service
// projects assigned under them) and the visit (scene 1) and survey (scene 2) records made for those projects.
// The {cso} path value is the company's organization id (what the home tab stores for the current company).
// Tests seed tasks and records through server.promotion; records made by the create calls land there too.
package standin

import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** A service project assigned under a task: [scene] 1 makes visit records, 2 survey records; [logicType] is its
 *  template's (1: with jumps). */
class PromotionProject(val assignId: Int, val serviceProjectId: Int, val name: String, val scene: Int,
                       val assignNumber: Int, val hasTemplate: Boolean = true, val logicType: Int = 0)

class PromotionTask(val id: Int, val company: StandInCompany, val name: String, var status: Int = 1,
                    val tdlName: String = "", val drugName: String = "",
                    val areas: List<Triple<String, String, String>> = emptyList(),
                    val startDate: String = "", val endDate: String = "",
                    val drugSpec: String = "", val drugDosage: String = "", val drugUnit: String = "",
                    val drugCompany: String = "", val drugRatio: Int = 0) {
    val projects = ArrayList<PromotionProject>()
    val statusText: String get() = if (status == 1) "进行中" else "已结束"
    val areaText: String get() = areas.joinToString("，") { (p, c, r) -> listOf(p, c, r).filter { it.isNotEmpty() }.joinToString("/") }
}

/** One visit or survey record of a task's project, made on [date] (yyyy-MM-dd). */
class PromotionRecord(val id: Long, val task: PromotionTask, val project: PromotionProject, val date: String,
                      val name: String, var completeStatus: Int = 0, val logicType: Int = 0)

class Promotion {
    val tasks = ArrayList<PromotionTask>()
    val records = ArrayList<PromotionRecord>()
    private var nextAssign = 0

    fun addTask(company: StandInCompany, name: String, status: Int = 1, tdlName: String = "TDL", drugName: String = "",
                areas: List<Triple<String, String, String>> = emptyList(),
                startDate: String = "2026-01-01", endDate: String = "2026-12-31", drugSpec: String = "",
                drugDosage: String = "", drugUnit: String = "", drugCompany: String = "", drugRatio: Int = 0): PromotionTask =
        PromotionTask(tasks.size + 1, company, name, status, tdlName, drugName, areas, startDate, endDate,
            drugSpec, drugDosage, drugUnit, drugCompany, drugRatio)
            .also { tasks.add(it) }

    fun addProject(task: PromotionTask, serviceProjectId: Int, name: String, scene: Int, assignNumber: Int = 1,
                   hasTemplate: Boolean = true, logicType: Int = 0): PromotionProject =
        PromotionProject(++nextAssign, serviceProjectId, name, scene, assignNumber, hasTemplate, logicType)
            .also { task.projects.add(it) }

    fun addRecord(task: PromotionTask, project: PromotionProject, date: String, name: String = "",
                  completeStatus: Int = 0, logicType: Int = 0): PromotionRecord =
        PromotionRecord(records.size + 1L, task, project, date, name, completeStatus, logicType)
            .also { records.add(it) }

    fun record(id: Long): PromotionRecord? = records.firstOrNull { it.id == id }

    fun task(id: Int): PromotionTask? = tasks.firstOrNull { it.id == id }

    fun accomplished(project: PromotionProject): Int = records.count { it.project == project && it.completeStatus == 1 }
}

private val promotionStores = WeakHashMap<StandInServer, Promotion>()

val StandInServer.promotion: Promotion
    get() = synchronized(promotionStores) { promotionStores.getOrPut(this) { Promotion() } }

fun StandInServer.installPromotion() {
    val data = promotion
    val users = accounts
    val base = "/galtatix/mapp/business/promotion"
    val today = { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()) }

    /** The company the caller serves, if [cso] is its organization id. */
    fun company(call: Call, cso: String?): StandInCompany? {
        val user = call.token?.let { users.sessions[it] } ?: return null
        return companies.current[user]?.takeIf { it.organizationId.toString() == cso }
    }

    fun userRoute(path: String, handler: (Call) -> Reply) = route(path) { call ->
        if (call.token?.let { users.sessions[it] } == null) Reply.error(401, "登录已失效，请重新登录") else handler(call)
    }

    fun <T> page(list: List<T>, call: Call): List<T> {
        val page = call.param("page")?.toIntOrNull() ?: 1
        val size = call.param("page_size")?.toIntOrNull() ?: 15
        return list.drop((page - 1) * size).take(size)
    }

    fun drug(task: PromotionTask) = mapOf("drug_name" to task.drugName, "generic_name" to "", "spec" to task.drugSpec,
        "dosage" to task.drugDosage, "unit" to task.drugUnit, "package_material" to "",
        "production_company" to task.drugCompany, "conversion_ratio" to task.drugRatio)

    fun ownTask(call: Call): PromotionTask? {
        val user = call.token?.let { users.sessions[it] } ?: return null
        return call.param("task")?.toIntOrNull()?.let { data.task(it) }?.takeIf { it.company == companies.current[user] }
    }

    userRoute("$base/task/{cso}/lists") { call ->
        val company = company(call, call.param("cso")) ?: return@userRoute Reply.error(403, "请先选择公司")
        // is_all 0: the tasks in progress; 1: every task of the company
        val all = call.param("is_all") == "1"
        val tasks = data.tasks.filter { it.company == company && (all || it.status == 1) }
        Reply.ok(mapOf("total" to tasks.size, "list" to page(tasks, call).map { t ->
            mapOf("task_id" to t.id, "task_name" to t.name, "task_status" to t.status, "task_status_text" to t.statusText,
                "tdl_name" to t.tdlName, "drug_name" to t.drugName, "area" to t.areaText,
                "start_date" to t.startDate, "end_date" to t.endDate,
                "service_project" to t.projects.map { p ->
                    mapOf("service_project_name" to p.name, "assign_number" to p.assignNumber,
                        "accomplish_number" to data.accomplished(p), "is_record_template" to if (p.hasTemplate) 1 else 0)
                })
        }))
    }

    userRoute("$base/task/{task}/detail") { call ->
        val t = ownTask(call) ?: return@userRoute Reply.error(404, "任务不存在")
        Reply.ok(mapOf(
            "task_info" to mapOf("task_id" to t.id, "task_name" to t.name, "task_status" to t.status,
                "task_status_text" to t.statusText, "org_tdl_name" to t.tdlName,
                "task_start_date" to t.startDate, "task_end_date" to t.endDate),
            "task_drug" to drug(t),
            "task_area" to t.areas.map { (p, c, r) -> mapOf("province_name" to p, "city_name" to c, "region_name" to r) },
            "task_record" to t.projects.map { p ->
                mapOf("assign_id" to p.assignId, "service_project_id" to p.serviceProjectId,
                    "service_project_name" to p.name, "assign_number" to p.assignNumber.toString(),
                    "accomplish_number" to data.accomplished(p).toString(),
                    "is_record_template" to if (p.hasTemplate) 1 else 0, "business_scene" to p.scene)
            }
        ))
    }

    for ((kind, scene) in listOf("record_visit" to 1, "record_survey" to 2)) {
        fun ofScene(r: PromotionRecord) = if (scene == 1) r.project.scene == 1 else r.project.scene != 1

        userRoute("$base/$kind/{cso}/lists") { call ->
            val company = company(call, call.param("cso")) ?: return@userRoute Reply.error(403, "请先选择公司")
            val from = call.param("start_date")?.takeIf { it.isNotEmpty() }
            val to = call.param("end_date")?.takeIf { it.isNotEmpty() }
            val records = data.records.filter { r ->
                r.task.company == company && ofScene(r) &&
                    (call.param("assign_id")?.let { it.toIntOrNull() == r.project.assignId } ?: true) &&
                    (call.param("complete_status")?.let { it.toIntOrNull() == r.completeStatus } ?: true) &&
                    (from == null || r.date >= from) && (to == null || r.date <= to)
            }.sortedByDescending { it.id }
            Reply.ok(mapOf("total" to records.size, "list" to page(records, call).map { r ->
                mapOf("record_id" to r.id, "service_project_name" to r.project.name, "name" to r.name,
                    "logic_type" to r.logicType, "complete_status" to r.completeStatus,
                    "complete_status_text" to if (r.completeStatus == 1) "已完成" else "未完成",
                    "start_at" to r.date, "end_at" to r.date)
            }))
        }

        userRoute("$base/$kind/{cso}/calendar/detail") { call ->
            val company = company(call, call.param("cso")) ?: return@userRoute Reply.error(403, "请先选择公司")
            val from = call.param("start_date") ?: ""
            val to = call.param("end_date") ?: "9999-12-31"
            val days = data.records.filter { it.task.company == company && ofScene(it) && it.date >= from && it.date <= to }
                .map { it.date }.distinct().sorted()
            Reply.ok(mapOf("list" to days))
        }

        userRoute("$base/$kind/{cso}/task/{businessScene}/select") { call ->
            val company = company(call, call.param("cso")) ?: return@userRoute Reply.error(403, "请先选择公司")
            // The tasks in progress with a service project of the scene asked for.
            val tasks = data.tasks.filter { t ->
                t.company == company && t.status == 1 && t.projects.any { it.scene.toString() == call.param("businessScene") }
            }
            Reply.ok(mapOf("list" to tasks.map { t ->
                mapOf("id" to t.id, "task_name" to t.name, "drug_info" to drug(t), "area_text" to t.areaText,
                    "area_count" to t.areas.size, "start_date" to t.startDate, "end_date" to t.endDate,
                    "status" to t.status, "status_text" to t.statusText, "tdl_org_name" to t.tdlName)
            }))
        }

        userRoute("$base/$kind/{task}/service_project/{businessScene}/select") { call ->
            val t = ownTask(call) ?: return@userRoute Reply.error(404, "任务不存在")
            val wanted = call.param("businessScene")?.toIntOrNull()
            Reply.ok(mapOf("list" to t.projects.filter { it.scene == wanted && it.hasTemplate }.map { p ->
                mapOf("service_project_id" to p.serviceProjectId, "service_project_name" to p.name)
            }))
        }

        userRoute("$base/$kind/{task}/{serviceProject}/create") { call ->
            val t = ownTask(call) ?: return@userRoute Reply.error(404, "任务不存在")
            val p = t.projects.firstOrNull { it.serviceProjectId.toString() == call.param("serviceProject") }
                ?.takeIf { it.hasTemplate && (if (scene == 1) it.scene == 1 else it.scene != 1) }
                ?: return@userRoute Reply.error(404, "服务项目不存在")
            val r = data.addRecord(t, p, today(), logicType = p.logicType)
            Reply.ok(mapOf("record_id" to r.id, "logic_type" to r.logicType))
        }
    }
}
