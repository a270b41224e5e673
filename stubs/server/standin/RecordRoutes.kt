// Stand-in for the back end's personal-record calls: each user's work résumé and certificates (the
// certificate pictures are files saved through the personal area's OSS routes), feedback, promotion
// departments (a two-level tree the server keeps, and each user's choice in it) and strengths (three
// tag groups; a group's free-text slot keeps each user's own text). Kept in memory per server; tests
// seed and read it through server.personalRecords.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

class StandInResume(
    val id: Int, var company: String, var start: String, var stop: String,
    var position: String, var performance: String, val createdAt: String, var updatedAt: String
)

class StandInCert(val id: Int, var fileId: Int, var name: String)

class StandInFeedback(val user: StandInUser, val description: String, val fileIds: List<Int>)

/** A department of the tree; children are the second level. */
class StandInDepartment(val id: Int, val label: String, val children: List<StandInDepartment> = emptyList())

/** A strength tag of a group; a free-text slot (userWrite) holds no text of its own. */
class StandInSpecialty(val id: Int, val group: String, val value: String?, val userWrite: Boolean = false)

class PersonalRecords {
    val resumes = HashMap<StandInUser, ArrayList<StandInResume>>()
    val certificates = HashMap<StandInUser, ArrayList<StandInCert>>()
    val feedback = ArrayList<StandInFeedback>()

    val departments = ArrayList<StandInDepartment>()
    /** Each user's chosen departments: a first-level id and the chosen second-level ids under it. */
    val chosenDepartments = HashMap<StandInUser, LinkedHashMap<Int, List<Int>>>()

    val specialties = ArrayList<StandInSpecialty>()
    /** Each user's chosen tags by id, with the user's own text for free-text slots (null otherwise). */
    val chosenSpecialties = HashMap<StandInUser, LinkedHashMap<Int, String?>>()

    private var nextId = 1

    fun resumes(user: StandInUser) = resumes.getOrPut(user) { ArrayList() }
    fun certificates(user: StandInUser) = certificates.getOrPut(user) { ArrayList() }

    /** Adds a first-level department with second-level ones named [children]. */
    fun addDepartment(label: String, vararg children: String): StandInDepartment =
        StandInDepartment(nextId++, label, children.map { StandInDepartment(nextId++, it) }).also { departments.add(it) }

    /** Adds a tag to [group] (nature_of_work, drug or customer); [value] null adds the group's free-text slot. */
    fun addSpecialty(group: String, value: String?): StandInSpecialty =
        StandInSpecialty(nextId++, group, value, value == null).also { specialties.add(it) }

    fun department(id: Int): StandInDepartment? =
        departments.asSequence().flatMap { sequenceOf(it) + it.children.asSequence() }.firstOrNull { it.id == id }

    internal fun newId() = nextId++

    companion object {
        val GROUPS = listOf("nature_of_work", "drug", "customer")
    }
}

private val recordStores = WeakHashMap<StandInServer, PersonalRecords>()

val StandInServer.personalRecords: PersonalRecords
    get() = synchronized(recordStores) { recordStores.getOrPut(this) { PersonalRecords() } }

private const val INFO = "/galtatix/mapp/uc/personal/info"

/** The data of a call that answers nothing: an empty object (the app reads these replies as JSON objects). */
private val DONE = emptyMap<String, Any>()

fun StandInServer.installPersonalRecords() {
    val data = personalRecords
    val accounts = accounts
    val files = personal
    val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { isLenient = false }

    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { accounts.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    fun array(call: Call, name: String): JsonArray =
        call.param(name)?.let { runCatching { JsonParser.parseString(it).asJsonArray }.getOrNull() } ?: JsonArray()

    // Résumé: the dates are days (yyyy-MM-dd) and the start may not be after the end.
    fun resumeError(call: Call): Reply? {
        val start = call.param("start_date_employment").orEmpty()
        val stop = call.param("stop_date_employment").orEmpty()
        if (call.param("company_name").isNullOrEmpty()) return Reply.error(30001, "请输入工作单位")
        if (call.param("position").isNullOrEmpty()) return Reply.error(30002, "请输入职位")
        val from = runCatching { day.parse(start) }.getOrNull()
        // An entry still running ends "至今" (up to now).
        val to = if (stop == "至今") Date() else runCatching { day.parse(stop) }.getOrNull()
        if (from == null || to == null) return Reply.error(30003, "请选择在职时间")
        if (from.after(to)) return Reply.error(30004, "开始时间不能晚于结束时间")
        return null
    }

    fun StandInResume.fill(call: Call) {
        company = call.param("company_name").orEmpty()
        start = call.param("start_date_employment").orEmpty()
        stop = call.param("stop_date_employment").orEmpty()
        position = call.param("position").orEmpty()
        performance = call.param("individual_performance").orEmpty()
        updatedAt = stamp.format(Date())
    }

    route("$INFO/resume_lists") { call ->
        authed(call) { user ->
            Reply.ok(mapOf("list" to data.resumes(user).map {
                mapOf(
                    "id" to it.id, "mr_id" to accounts.users.indexOf(user) + 1, "company_name" to it.company,
                    "start_date_employment" to it.start, "stop_date_employment" to it.stop, "position" to it.position,
                    "individual_performance" to it.performance, "created_at" to it.createdAt, "updated_at" to it.updatedAt
                )
            }))
        }
    }
    route("$INFO/store_resume") { call ->
        authed(call) { user ->
            resumeError(call)?.let { return@authed it }
            val now = stamp.format(Date())
            data.resumes(user).add(StandInResume(data.newId(), "", "", "", "", "", now, now).apply { fill(call) })
            Reply.ok(DONE)
        }
    }
    route("$INFO/update_resume") { call ->
        authed(call) { user ->
            val resume = data.resumes(user).firstOrNull { it.id.toString() == call.param("id") }
                ?: return@authed Reply.error(30005, "工作经历不存在")
            resumeError(call)?.let { return@authed it }
            resume.fill(call)
            Reply.ok(DONE)
        }
    }
    route("$INFO/destroy_resume") { call ->
        authed(call) { user ->
            if (!data.resumes(user).removeAll { it.id.toString() == call.param("resume_id") }) {
                return@authed Reply.error(30005, "工作经历不存在")
            }
            Reply.ok(DONE)
        }
    }

    // Certificates: a name and a picture the user uploaded before.
    fun certError(call: Call): Reply? {
        if (call.param("cert_name").isNullOrEmpty()) return Reply.error(30011, "请输入证书名称")
        if (files.file(call.param("file_id")?.toIntOrNull() ?: 0) == null) return Reply.error(30012, "请上传证书图片")
        return null
    }

    route("$INFO/cert_lists") { call ->
        authed(call) { user ->
            Reply.ok(mapOf("list" to data.certificates(user).map { cert ->
                val file = files.file(cert.fileId)
                mapOf(
                    "id" to cert.id, "cert_file_id" to cert.fileId, "cert_name" to cert.name,
                    "file_data" to file?.let {
                        mapOf("file_ext" to it.ext, "file_id" to it.id, "file_name" to it.name, "file_url" to "$url/${Personal.BUCKET}/${it.key}")
                    }
                )
            }))
        }
    }
    route("$INFO/store_cert") { call ->
        authed(call) { user ->
            certError(call)?.let { return@authed it }
            data.certificates(user).add(StandInCert(data.newId(), call.param("file_id")!!.toInt(), call.param("cert_name")!!))
            Reply.ok(DONE)
        }
    }
    route("$INFO/update_cert") { call ->
        authed(call) { user ->
            val cert = data.certificates(user).firstOrNull { it.id.toString() == call.param("cert_id") }
                ?: return@authed Reply.error(30013, "证书不存在")
            certError(call)?.let { return@authed it }
            cert.fileId = call.param("file_id")!!.toInt()
            cert.name = call.param("cert_name")!!
            Reply.ok(DONE)
        }
    }
    route("$INFO/destroy_cert") { call ->
        authed(call) { user ->
            if (!data.certificates(user).removeAll { it.id.toString() == call.param("cert_id") }) {
                return@authed Reply.error(30013, "证书不存在")
            }
            Reply.ok(DONE)
        }
    }

    route("/galtatix/mapp/uc/personal/feedback/sub_feedback") { call ->
        authed(call) { user ->
            val description = call.param("description").orEmpty()
            if (description.isEmpty()) return@authed Reply.error(30021, "请输入反馈内容")
            if (description.length > 300) return@authed Reply.error(30022, "反馈内容不能超过300字")
            val ids = array(call, "file_ids").map { it.asString.toIntOrNull() ?: 0 }
            if (ids.any { files.file(it) == null }) return@authed Reply.error(30023, "文件不存在")
            data.feedback.add(StandInFeedback(user, description, ids))
            Reply.ok(DONE)
        }
    }

    // Departments: the whole tree, the user's choice in it, and replacing that choice.
    route("$INFO/department_lists") { call ->
        authed(call) {
            Reply.ok(mapOf("list" to data.departments.map { d ->
                mapOf("id" to d.id, "label" to d.label, "children" to d.children.map { mapOf("id" to it.id, "label" to it.label) })
            }))
        }
    }
    route("$INFO/selected_department_lists") { call ->
        authed(call) { user ->
            val chosen = data.chosenDepartments[user].orEmpty()
            Reply.ok(mapOf("list" to chosen.mapNotNull { (id, children) ->
                val d = data.department(id) ?: return@mapNotNull null
                mapOf("id" to d.id, "name" to d.label, "children" to children.mapNotNull { data.department(it) }.map {
                    mapOf("id" to it.id, "name" to it.label)
                })
            }))
        }
    }
    route("$INFO/update_department") { call ->
        authed(call) { user ->
            val chosen = LinkedHashMap<Int, List<Int>>()
            for (item in array(call, "department")) {
                val obj = item.asJsonObject
                val parent = data.departments.firstOrNull { it.id == obj.get("id").asInt }
                    ?: return@authed Reply.error(30031, "科室不存在")
                val children = obj.getAsJsonArray("children")?.map { it.asJsonObject.get("id").asInt }.orEmpty()
                if (children.any { id -> parent.children.none { it.id == id } }) return@authed Reply.error(30031, "科室不存在")
                chosen[parent.id] = children
            }
            data.chosenDepartments[user] = chosen
            Reply.ok(DONE)
        }
    }

    // Strengths: every tag with the user's use flag, only the chosen ones, and replacing the choice.
    fun specialty(s: StandInSpecialty, chosen: Map<Int, String?>) = mapOf(
        "id" to s.id, "is_user_write" to if (s.userWrite) 1 else 0,
        "specialty_value" to if (s.userWrite) chosen[s.id] else s.value,
        "is_user_use" to if (chosen.containsKey(s.id)) 1 else 0
    )

    fun specialties(user: StandInUser, onlyChosen: Boolean): Map<String, Any> {
        val chosen = data.chosenSpecialties[user].orEmpty()
        return PersonalRecords.GROUPS.associateWith { group ->
            data.specialties.filter { it.group == group && (!onlyChosen || chosen.containsKey(it.id)) }.map { specialty(it, chosen) }
        }
    }

    route("$INFO/specialty_lists") { call -> authed(call) { user -> Reply.ok(specialties(user, false)) } }
    route("$INFO/selected_specialty_lists") { call -> authed(call) { user -> Reply.ok(specialties(user, true)) } }
    route("$INFO/update_specialty") { call ->
        authed(call) { user ->
            val chosen = LinkedHashMap<Int, String?>()
            for (group in PersonalRecords.GROUPS) {
                for (item in array(call, group)) {
                    val obj = item.asJsonObject
                    val tag = data.specialties.firstOrNull { it.id == obj.get("id").asInt && it.group == group }
                        ?: return@authed Reply.error(30041, "擅长项不存在")
                    val text = obj.get("specialty_value")?.takeIf { it.isJsonPrimitive }?.asString
                    if (tag.userWrite && text.isNullOrEmpty()) return@authed Reply.error(30042, "请输入擅长项")
                    chosen[tag.id] = if (tag.userWrite) text else null
                }
            }
            data.chosenSpecialties[user] = chosen
            Reply.ok(DONE)
        }
    }
}
