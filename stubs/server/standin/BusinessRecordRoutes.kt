// Stand-in for the back end's business records (business/business_record/...): the record templates,
// the records made from them with their answers (jump 'logic' and one-page 'no_logic' filling), the
// record list with the search screen's filters and batch submit, and the clients, medicines and service
// projects the pickers search. Kept in memory per server; tests seed and read it through
// server.businessRecords.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** A client org (terminal or business) with its branches; branch 0 stands for the org itself. */
class BizClient(val orgId: Int, val orgName: String, val latitude: Double = 0.0, val longitude: Double = 0.0,
                val branches: List<Pair<Int, String>> = emptyList(), val address: String = "")

class BizTemplate(val id: Int, val name: String, val sn: String, val orgName: String, val projectId: Int,
                  val logic: Boolean, val topics: List<JsonObject>) {
    fun topic(id: Int): JsonObject? = topics.firstOrNull { it.get("id").asInt == id }
}

/** A record made from [template]: answers by topic id, the jump path, its client, medicine and business time. */
class BizRecord(val id: Int, val template: BizTemplate) {
    val answers = LinkedHashMap<Int, JsonArray>()
    val path = ArrayList<Int>()
    var completed = false
    var submitted = false
    var clientOrg: BizClient? = null
    var clientBranch: Pair<Int, String>? = null
    var drugId = 0
    var startAt: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    val status: Int get() = if (submitted) 2 else if (completed) 1 else 0
}

class BusinessRecords {
    val templates = ArrayList<BizTemplate>()
    val records = ArrayList<BizRecord>()
    val clients = ArrayList<BizClient>()
    val drugs = ArrayList<JsonObject>()
    val projects = linkedMapOf(31 to "学术推广", 32 to "终端拜访")
    private var nextId = 7001

    fun create(template: BizTemplate): BizRecord = BizRecord(nextId++, template).also { records.add(it) }

    fun record(id: Int): BizRecord? = records.firstOrNull { it.id == id }

    fun drug(id: Int): JsonObject? = drugs.firstOrNull { it.get("id").asInt == id }

    /** The client (org, branch) an id names: a branch id or an org's own id. */
    fun client(id: Int): Pair<BizClient, Pair<Int, String>?>? {
        clients.forEach { c -> c.branches.firstOrNull { it.first == id }?.let { return c to it } }
        return clients.firstOrNull { it.orgId == id }?.let { it to null }
    }

    init {
        // One page: client (terminal picked near the location), medicine, business time, summary.
        templates.add(BizTemplate(11, "终端拜访记录", "MB-011", "华东医药", 32, false, listOf(
            RecordFill.topic(1101, 24, "拜访终端", required = true),
            RecordFill.topic(1102, 2, "拜访总结", required = true),
            RecordFill.topic(1103, 11, "业务时间"),
        )))
        // With jumps: the first page is 1201-1202 (up to the business time); 1203's answer leads to 1205 (有) or 1204 (无).
        templates.add(BizTemplate(12, "学术推广记录（跳转）", "MB-012", "华东医药", 31, true, listOf(
            RecordFill.topic(1201, 1, "客户姓名", required = true),
            RecordFill.topic(1202, 11, "业务时间"),
            RecordFill.topic(1203, 3, "是否有意向", required = true, options = listOf(12031 to "有", 12032 to "无"),
                jump = listOf(12031 to 1205, 12032 to 1204)),
            RecordFill.topic(1204, 2, "无意向原因", required = true),
            RecordFill.topic(1205, 1, "意向品种", required = true),
        )))
        clients.add(BizClient(501, "仁和医院", 31.2304, 121.4737, listOf(5011 to "门诊部", 5012 to "住院部"), "上海市黄浦区"))
        clients.add(BizClient(502, "惠民大药房", 31.2310, 121.4740, address = "上海市黄浦区"))
        clients.add(BizClient(503, "北京康泰药店", 39.9042, 116.4074, address = "北京市东城区"))
        drugs.add(drugJson(701, "阿莫西林胶囊", "阿莫西林"))
        drugs.add(drugJson(702, "布洛芬缓释胶囊", "布洛芬"))
    }

    companion object {
        fun drugJson(id: Int, name: String, generic: String) = JsonObject().apply {
            addProperty("id", id)
            addProperty("drug_id", id)
            addProperty("drug_name", name)
            addProperty("generic_name", generic)
            addProperty("spec", "0.25g")
            addProperty("conversion_ratio", 24)
            addProperty("unit", "盒")
            addProperty("production_company", "华北制药")
        }
    }
}

private val businessRecordStores = WeakHashMap<StandInServer, BusinessRecords>()

val StandInServer.businessRecords: BusinessRecords
    get() = synchronized(businessRecordStores) { businessRecordStores.getOrPut(this) { BusinessRecords() } }

fun StandInServer.installBusinessRecords() {
    val data = businessRecords
    val users = accounts
    val base = "/galtatix/mapp/business/business_record"

    fun userRoute(path: String, handler: (Call) -> Reply) = route(path) { call ->
        if (call.token?.let { users.sessions[it] } == null) Reply.error(401, "登录已失效，请重新登录") else handler(call)
    }

    fun recordRoute(tail: String, handler: (Call, BizRecord) -> Reply) = userRoute("$base/{record}/$tail") { call ->
        val record = call.param("record")?.toIntOrNull()?.let { data.record(it) } ?: return@userRoute Reply.error(20020, "记录不存在")
        handler(call, record)
    }

    fun <T> page(all: List<T>, call: Call, size: Int = 20): List<T> {
        val page = call.param("page")?.toIntOrNull() ?: 1
        val pageSize = call.param("page_size")?.toIntOrNull() ?: size
        return all.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize)
    }

    // The records, newest business time first, filtered as the search screen and the batch view ask.
    userRoute("$base/lists") { call ->
        val found = data.records.filter { r ->
            val orgName = call.param("org_name")
            val branchName = call.param("org_branch_name")
            val day = r.startAt.take(10)
            (orgName.isNullOrEmpty() || r.clientOrg?.orgName == orgName) &&
                (branchName.isNullOrEmpty() || r.clientBranch?.second == branchName) &&
                (call.param("drug_id").isNullOrEmpty() || r.drugId.toString() == call.param("drug_id")) &&
                (call.param("service_project_id").isNullOrEmpty() || r.template.projectId.toString() == call.param("service_project_id")) &&
                (call.param("start_date").isNullOrEmpty() || day >= call.param("start_date")!!) &&
                (call.param("end_date").isNullOrEmpty() || day <= call.param("end_date")!!) &&
                (call.param("submit_status") == null || (if (r.submitted) "1" else "0") == call.param("submit_status")) &&
                (call.param("complete_status") == null || (if (r.completed) "1" else "0") == call.param("complete_status"))
        }.sortedByDescending { it.startAt }
        Reply.ok(mapOf("total" to found.size, "list" to page(found, call).map { r ->
            mapOf(
                "record_id" to r.id, "logic_type" to if (r.template.logic) 1 else 0,
                "service_project_name" to data.projects[r.template.projectId].orEmpty(),
                "name" to (r.clientBranch?.let { "${r.clientOrg!!.orgName}（${it.second}）" } ?: r.clientOrg?.orgName ?: r.template.name),
                "drug_info" to data.drug(r.drugId),
                "status" to r.status, "status_text" to listOf("未完成", "待提交", "已提交")[r.status],
                "start_at" to r.startAt
            )
        }))
    }
    // Only completed, unsubmitted records can be submitted; the others are counted as failures.
    userRoute("$base/batch_submit") { call ->
        val ids = call.param("record_ids")?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asInt } }.orEmpty()
        if (ids.isEmpty()) return@userRoute Reply.error(20024, "请选择需要提交的数据")
        val records = ids.map { data.record(it) }
        val ok = records.filter { it != null && it.completed && !it.submitted }.onEach { it!!.submitted = true }
        val failed = ids.size - ok.size
        Reply.ok(mapOf("success" to ok.size, "fail_count" to failed,
            "message" to if (failed == 0) "" else "${failed}条记录未完成或已提交，无法提交"))
    }
    userRoute("$base/record_template/lists") { call ->
        val word = call.param("search_name").orEmpty()
        val found = data.templates.filter { word.isEmpty() || it.name.contains(word) || it.sn.contains(word) }
        Reply.ok(mapOf("list" to page(found, call).map { t ->
            mapOf("id" to t.id, "name" to t.name, "template_sn" to t.sn, "org_name" to t.orgName,
                "service_project_name" to data.projects[t.projectId].orEmpty())
        }))
    }
    // A template the server no longer keeps makes no record: the reply carries none.
    userRoute("$base/record_template/{template}/create") { call ->
        val template = data.templates.firstOrNull { it.id.toString() == call.param("template") }
            ?: return@userRoute Reply.ok(emptyMap<String, Any>())
        val record = data.create(template)
        Reply.ok(mapOf("record_id" to record.id, "logic_type" to if (template.logic) 1 else 0))
    }
    recordRoute("delete") { _, record ->
        data.records.remove(record)
        Reply.ok(mapOf("record_id" to record.id))
    }
    recordRoute("logic/detail") { _, record ->
        Reply.ok(mapOf(
            "template_info" to mapOf("topics" to record.template.topics),
            "answer_info" to mapOf("topics" to answeredTopics(data, record),
                "submit_status" to if (record.submitted) 1 else 0, "complete_status" to if (record.completed) 1 else 0)
        ))
    }
    recordRoute("logic/first_topic/save") { call, record ->
        val answer = bizAnswerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
        record.path.clear()
        store(data, record, answer)
        Reply.ok(mapOf("record_id" to record.id))
    }
    recordRoute("logic/next") { call, record ->
        val answer = bizAnswerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
        // The answer must be to the topic the last answer leads to (when it leads anywhere), or to one on the path.
        val expected = record.path.lastOrNull()?.let { jumpTarget(record, it) } ?: 0
        val topicId = answer.last().get("topic_id").asInt
        if (!cutPathAfter(record.path, record.answers, topicId) && expected != 0 && expected != topicId) {
            return@recordRoute Reply.error(20022, "题目不符合跳转规则")
        }
        store(data, record, answer)
        Reply.ok(mapOf("record_id" to record.id))
    }
    recordRoute("logic/complete") { call, record ->
        val answer = bizAnswerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
        store(data, record, answer)
        record.completed = true
        Reply.ok(mapOf("record_id" to record.id))
    }
    recordRoute("no_logic/detail") { _, record ->
        Reply.ok(mapOf("topics" to answeredTopics(data, record),
            "submit_status" to if (record.submitted) 1 else 0, "complete_status" to if (record.completed) 1 else 0))
    }
    recordRoute("no_logic/save") { call, record ->
        record.answers.clear()
        store(data, record, bizAnswerItems(call).orEmpty())
        Reply.ok(mapOf("record_id" to record.id))
    }
    recordRoute("no_logic/complete") { call, record ->
        val answer = bizAnswerItems(call).orEmpty()
        val missing = record.template.topics.firstOrNull { topic ->
            topic.get("is_required").asInt == 1 && answer.none { it.get("topic_id").asInt == topic.get("id").asInt && it.getAsJsonArray("answer_content")?.size() ?: 0 > 0 }
        }
        if (missing != null) return@recordRoute Reply.error(20023, "${missing.get("title").asString}不能为空")
        record.answers.clear()
        store(data, record, answer)
        record.completed = true
        Reply.ok(mapOf("record_id" to record.id))
    }

    // Pickers: clients (org and branch rows), medicines, service projects, searched by name.
    userRoute("$base/get_org_branch") { call ->
        val word = call.param("name").orEmpty()
        val rows = data.clients.flatMap { c ->
            if (c.branches.isEmpty()) listOf(mapOf("org_branch_id" to 0, "org_branch_name" to c.orgName, "org_id" to c.orgId, "org_name" to c.orgName, "is_branch" to 0))
            else c.branches.map { (id, name) -> mapOf("org_branch_id" to id, "org_branch_name" to name, "org_id" to c.orgId, "org_name" to c.orgName, "is_branch" to 1) }
        }.filter { word.isEmpty() || "${it["org_name"]}${it["org_branch_name"]}".contains(word) }
        Reply.ok(mapOf("list" to page(rows, call)))
    }
    userRoute("$base/get_drug") { call ->
        val word = call.param("name").orEmpty()
        val found = data.drugs.filter { word.isEmpty() || it.get("drug_name").asString.contains(word) || it.get("generic_name").asString.contains(word) }
        Reply.ok(mapOf("list" to page(found, call).map { mapOf("drug_id" to it.get("id").asInt, "drug_info" to it) }))
    }
    userRoute("$base/get_service_project") { call ->
        val word = call.param("name").orEmpty()
        val found = data.projects.filter { word.isEmpty() || it.value.contains(word) }
        Reply.ok(mapOf("list" to page(found.map { mapOf("service_project_id" to it.key, "service_project_name" to it.value) }, call)))
    }
    // The details of a picked client or medicine: those of business records, or those the record-filling pickers offer.
    userRoute("$base/get_org_detail") { call ->
        val id = call.param("id")?.toIntOrNull()
        id?.let { data.client(it) }?.let { (org, branch) ->
            return@userRoute Reply.ok(mapOf("org_name" to org.orgName, "branch_name" to (branch?.second ?: ""), "address" to org.address))
        }
        val org = (recordFill.recordOrgs + recordFill.platOrgs).firstOrNull { o ->
            o.type.toString() == call.param("type") && (o.id == id || o.branches.any { it.first == id })
        } ?: return@userRoute Reply.error(20025, "客户不存在")
        Reply.ok(mapOf("org_name" to org.name, "branch_name" to (org.branches.firstOrNull { it.first == id }?.second ?: "")))
    }
    userRoute("$base/get_drug_detail") { call ->
        val id = call.param("id")?.toIntOrNull() ?: 0
        (data.drug(id) ?: recordFill.drug(id)?.getAsJsonObject("drug_info"))?.let { Reply.ok(it) } ?: Reply.error(20026, "药品不存在")
    }
    // The platform's clients by name; with a location sent, only those within 2 km of it.
    userRoute("/galtatix/mapp/global/org_branch/plat/get") { call ->
        val word = call.param("search_name").orEmpty()
        val lat = call.param("latitude")?.toDoubleOrNull() ?: 0.0
        val lng = call.param("longitude")?.toDoubleOrNull() ?: 0.0
        val found = data.clients.filter { c ->
            (word.isEmpty() || c.orgName.contains(word)) && (lat == 0.0 && lng == 0.0 || distanceKm(lat, lng, c.latitude, c.longitude) <= 2.0)
        }
        Reply.ok(mapOf("list" to page(found, call).map { c ->
            mapOf("id" to c.orgId, "name" to c.orgName, "branches" to c.branches.map { (id, name) ->
                mapOf("branch_id" to id, "branch_name" to name, "is_branch" to 1, "latitude" to c.latitude, "longitude" to c.longitude)
            })
        }))
    }
}

private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
    return 2 * r * Math.asin(Math.sqrt(a))
}

/** The answer items of a body ({answer: [{topic_id, content_type, answer_id, answer_content}]}); null when none. */
private fun bizAnswerItems(call: Call): List<JsonObject>? =
    call.param("answer")?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asJsonObject } }?.takeIf { it.isNotEmpty() }

/** Keeps the answers; a picked client, medicine or business time also becomes the record's own. */
private fun store(data: BusinessRecords, record: BizRecord, items: List<JsonObject>) {
    for (item in items) {
        val topicId = item.get("topic_id").asInt
        val topic = record.template.topic(topicId) ?: continue
        val value = item.getAsJsonArray("answer_content") ?: JsonArray()
        record.answers[topicId] = value
        record.path.remove(topicId)
        record.path.add(topicId)
        val first = value.firstOrNull()?.takeIf { it.isJsonPrimitive } ?: continue
        when (topic.get("type").asInt) {
            12 -> record.drugId = first.asInt
            13, 14, 24 -> data.client(first.asInt)?.let { (org, branch) -> record.clientOrg = org; record.clientBranch = branch }
            11 -> if (first.asString.length >= 10) record.startAt = first.asString
        }
    }
}

/** Where the answer kept for [topicId] leads by the template's jump rules (0: no jump). */
private fun jumpTarget(record: BizRecord, topicId: Int): Int {
    val topic = record.template.topic(topicId) ?: return 0
    val chosen = record.answers[topicId].orEmpty().mapNotNull { v: JsonElement ->
        if (v.isJsonObject) v.asJsonObject.get("option_id")?.asInt else if (v.isJsonPrimitive && v.asJsonPrimitive.isNumber) v.asInt else null
    }
    return topic.getAsJsonArray("jump").map { it.asJsonObject }
        .firstOrNull { chosen.contains(it.get("selected_option_id").asInt) }?.get("jump_topic_id")?.asInt ?: 0
}

private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

/** The template's topics with each saved answer in answer_content (choices as sent, with their option texts; picks as {id, name/info}). */
private fun answeredTopics(data: BusinessRecords, record: BizRecord): List<JsonObject> = record.template.topics.map { template ->
    val topic = template.deepCopy()
    val saved = record.answers[topic.get("id").asInt]
    if (saved != null) {
        val type = topic.get("type").asInt
        val options = topic.getAsJsonArray("options").map { it.asJsonObject }
        var value = saved
        val text = JsonArray()
        when (type) {
            3, 4 -> saved.forEach { v -> options.firstOrNull { it.get("id").asInt == optionId(v) }?.let { text.add(it.get("option_value")) } }
            12, 13, 14, 24 -> value = JsonArray().apply {
                saved.forEach { v ->
                    val id = v.asInt
                    add(JsonObject().apply {
                        addProperty("id", id)
                        if (type == 12) add("info", data.drug(id))
                        else addProperty("name", data.client(id)?.let { (org, branch) -> branch?.let { "${org.orgName}（${it.second}）" } ?: org.orgName } ?: "")
                    })
                }
            }
            else -> saved.forEach { text.add(it) }
        }
        topic.add("answer_content", JsonObject().apply { add("value", value); add("text", text) })
    }
    topic
}
