// Stand-in for the back end's record filling: the question templates of visit records (record_visit)
// and market surveys (record_survey), the records made from them and their answers, with the jump
// ('logic') and the one-page ('no_logic') ways of filling; the record's own org/branch lists, the
// platform's org list and the platform and special medicine lists the pickers search. Kept in memory
// per server; tests seed and read it through server.recordFill.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.util.WeakHashMap

/** A question template: its topics as the app parses them (type, options, jump rules ...). */
class FillTemplate(val id: Int, val name: String, val kind: String, val logic: Boolean, val topics: List<JsonObject>) {
    fun topic(id: Int): JsonObject? = topics.firstOrNull { it.get("id").asInt == id }
}

/** A record made from [template]: answers by topic id ({value, text}), the jump path, its status. */
class FillRecord(val id: Long, val kind: String, val template: FillTemplate, val user: StandInUser?) {
    val answers = LinkedHashMap<Int, JsonObject>()

    /** Jump records: the topic ids answered, in order, and the topic the last answer leads to (0: any). */
    val path = ArrayList<Int>()
    var expectedTopicId = 0
    var submitted = false
    var completed = false

    /** The answer values given to [topicId] ([] when none). */
    fun values(topicId: Int): JsonArray = answers[topicId]?.getAsJsonArray("value") ?: JsonArray()
}

/** An org the record may visit: terminal (type 1) or business (type 2) client, with its branches. */
class FillOrg(val id: Int, val name: String, val type: Int, val branches: List<Pair<Int, String>> = emptyList())

class RecordFill {
    val templates = ArrayList<FillTemplate>()
    val records = LinkedHashMap<Long, FillRecord>()

    /** The record's own (signed) orgs, the platform's org list, the medicine lists (plat / special). */
    val recordOrgs = ArrayList<FillOrg>()
    val platOrgs = ArrayList<FillOrg>()
    val platDrugs = ArrayList<JsonObject>()
    val specialDrugs = ArrayList<JsonObject>()

    /** Area names by id, for the text of area answers. */
    val areas = HashMap<Int, String>()

    private var nextRecordId = 9001L

    /** Makes a new record of [kind] ("record_visit" / "record_survey") from the template [templateId]. */
    fun create(kind: String, templateId: Int, user: StandInUser? = null): FillRecord {
        val template = templates.first { it.id == templateId && it.kind == kind }
        return FillRecord(nextRecordId++, kind, template, user).also { records[it.id] = it }
    }

    /** The record [id] that the promotion-task calls made (server.promotion), filled from the kind's template. */
    fun adopt(id: Long, kind: String, logic: Boolean, user: StandInUser?): FillRecord =
        FillRecord(id, kind, template(kind, logic), user).also { records[id] = it }

    fun template(kind: String, logic: Boolean): FillTemplate = templates.first { it.kind == kind && it.logic == logic }

    fun drug(id: Int): JsonObject? = (platDrugs + specialDrugs).firstOrNull { it.get("id").asInt == id }

    init {
        // Visit, with jumps: the first page holds topics 101-103; 104's answer leads to 106 (有) or 105 (无).
        templates.add(FillTemplate(1, "拜访记录（跳转）", VISIT, true, listOf(
            topic(101, 1, "客户姓名", required = true, sort = 1),
            topic(102, 2, "拜访目的", required = true, sort = 2),
            topic(103, 11, "拜访时间", required = true, sort = 3),
            topic(104, 3, "是否有意向", required = true, options = listOf(1041 to "有", 1042 to "无"),
                jump = listOf(1041 to 106, 1042 to 105)),
            topic(105, 2, "无意向原因", required = true),
            topic(106, 1, "意向品种", required = true),
        )))
        // Visit, one page: each question type RecordCardMapper maps.
        templates.add(FillTemplate(2, "拜访记录", VISIT, false, listOf(
            topic(201, 1, "客户姓名", required = true),
            topic(202, 2, "拜访总结", required = false),
            topic(203, 3, "拜访方式", required = true, options = listOf(2031 to "面访", 2032 to "电话")),
            topic(204, 4, "推广内容", options = listOf(2041 to "产品介绍", 2042 to "学术会议", 2043 to "样品派发")),
            topic(205, 5, "所在区域"),
            topic(206, 6, "拜访地点"),
            topic(207, 7, "拜访日期"),
            topic(208, 8, "合作周期"),
            topic(209, 21, "拜访人数"),
            topic(210, 12, "推广药品"),
            topic(211, 13, "拜访终端"),
            topic(212, 14, "拜访商业", sort = 1),
            topic(213, 15, "现场照片"),
        )))
        // Survey, with jumps: 301's answer leads to 303 (是) or 302 (否).
        templates.add(FillTemplate(3, "市场调研（跳转）", SURVEY, true, listOf(
            topic(301, 3, "是否使用过本品", required = true, options = listOf(3011 to "是", 3012 to "否"),
                jump = listOf(3011 to 303, 3012 to 302)),
            topic(302, 23, "未使用原因", required = true),
            topic(303, 4, "使用感受", required = true, options = listOf(3031 to "疗效好", 3032 to "价格合适")),
        )))
        // Survey, one page: each question type MarketCardMapper maps.
        templates.add(FillTemplate(4, "市场调研", SURVEY, false, listOf(
            topic(401, 3, "科室类型", required = true, options = listOf(4011 to "内科", 4012 to "外科")),
            topic(402, 4, "常用品类", options = listOf(4021 to "抗生素", 4022 to "心血管")),
            topic(403, 23, "补充说明"),
            topic(404, 5, "所在区域"),
            topic(405, 7, "调研日期"),
            topic(406, 8, "调研周期"),
            topic(407, 22, "竞品信息", options = listOf(4071 to "竞品名称"), optionTypes = listOf(0)),
        )))
        recordOrgs.add(FillOrg(501, "仁和医院", 1, listOf(5011 to "门诊部", 5012 to "住院部")))
        recordOrgs.add(FillOrg(502, "康泰医药公司", 2))
        platOrgs.add(FillOrg(601, "市第一人民医院", 1))
        platOrgs.add(FillOrg(602, "惠民大药房", 1))
        platOrgs.add(FillOrg(603, "华东医药商业", 2))
        platDrugs.add(drug(701, "阿莫西林胶囊", "阿莫西林"))
        platDrugs.add(drug(702, "布洛芬缓释胶囊", "布洛芬"))
        specialDrugs.add(drug(801, "注射用头孢曲松钠", "头孢曲松钠"))
    }

    companion object {
        const val VISIT = "record_visit"
        const val SURVEY = "record_survey"

        fun topic(
            id: Int, type: Int, title: String, required: Boolean = false, sort: Int = 0,
            options: List<Pair<Int, String>> = emptyList(), jump: List<Pair<Int, Int>> = emptyList(),
            optionTypes: List<Int> = emptyList(), isNewRecord: String? = null, fields: List<Pair<String, String>> = emptyList(),
        ) = JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            addProperty("title", title)
            addProperty("is_required", if (required) 1 else 0)
            addProperty("sort_order", sort)
            isNewRecord?.let { addProperty("is_new_record", it) }
            // The picked item's fields an info search topic shows (key, label), filled from its detail.
            if (fields.isNotEmpty()) {
                addProperty("is_auto_get_relate", true)
                add("fields", JsonArray().apply {
                    fields.forEachIndexed { i, (key, label) ->
                        add(JsonObject().apply {
                            addProperty("key", key)
                            addProperty("value", label)
                            addProperty("sort_order", i)
                        })
                    }
                })
            }
            add("options", JsonArray().apply {
                options.forEachIndexed { i, (optionId, text) ->
                    add(JsonObject().apply {
                        addProperty("id", optionId)
                        addProperty("option_value", text)
                        addProperty("option_type", optionTypes.getOrElse(i) { 1 })
                    })
                }
            })
            add("jump", JsonArray().apply {
                jump.forEach { (optionId, topicId) ->
                    add(JsonObject().apply {
                        addProperty("option_type", 1)
                        addProperty("selected_option_id", optionId)
                        add("selected_option_ids", JsonArray().apply { add(optionId) })
                        addProperty("jump_topic_id", topicId)
                    })
                }
            })
        }

        fun drug(id: Int, name: String, generic: String) = JsonObject().apply {
            addProperty("id", id)
            add("drug_info", JsonObject().apply {
                addProperty("id", id)
                addProperty("drug_id", id)
                addProperty("drug_name", name)
                addProperty("generic_name", generic)
                addProperty("spec", "0.25g")
                addProperty("conversion_ratio", 24)
                addProperty("unit", "盒")
                addProperty("production_company", "华北制药")
            })
        }
    }
}

private val recordFillStores = WeakHashMap<StandInServer, RecordFill>()

val StandInServer.recordFill: RecordFill get() = synchronized(recordFillStores) { recordFillStores.getOrPut(this) { RecordFill() } }

fun StandInServer.installRecordFill() {
    val data = recordFill
    val users = accounts

    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { users.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    /** A route over one record of [kind] (any kind when [anyKind]): the {record} path segment names it. */
    fun recordRoute(kind: String, tail: String, anyKind: Boolean = false, handler: (Call, FillRecord) -> Reply) =
        route("/galtatix/mapp/business/promotion/$kind/{record}/$tail") { call ->
            authed(call) {
                val id = call.param("record")?.toLongOrNull() ?: 0L
                val record = (data.records[id]
                    ?: promotion.record(id)?.let { made ->
                        data.adopt(id, if (made.project.scene == 1) RecordFill.VISIT else RecordFill.SURVEY, made.logicType == 1, it)
                    })
                    ?.takeIf { anyKind || it.kind == kind }
                    ?: return@authed Reply.error(20020, "记录不存在")
                handler(call, record)
            }
        }

    for (kind in listOf(RecordFill.VISIT, RecordFill.SURVEY)) {
        recordRoute(kind, "logic/detail") { _, record ->
            Reply.ok(mapOf(
                "template_info" to mapOf("topics" to record.template.topics),
                "answer_info" to mapOf(
                    "topics" to answeredTopics(data, record),
                    "submit_status" to if (record.submitted) 1 else 0,
                    "complete_status" to if (record.completed) 1 else 0
                )
            ))
        }
        recordRoute(kind, "logic/first_topic/save") { call, record ->
            val answer = answerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
            record.path.clear()
            storeAnswers(data, record, answer)
            Reply.ok(mapOf("next_topic_id" to followJump(record, answer.last())))
        }
        recordRoute(kind, "logic/next") { call, record ->
            val answer = answerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
            val topicId = answer.last().get("topic_id").asInt
            if (!cutPathAfter(record.path, record.answers, topicId) && record.expectedTopicId != 0 && record.expectedTopicId != topicId) {
                return@recordRoute Reply.error(20022, "题目不符合跳转规则")
            }
            storeAnswers(data, record, answer)
            Reply.ok(mapOf("next_topic_id" to followJump(record, answer.last())))
        }
        recordRoute(kind, "logic/complete") { call, record ->
            val answer = answerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
            storeAnswers(data, record, answer)
            record.completed = true
            promotion.record(record.id)?.completeStatus = 1
            Reply.ok(mapOf("record_id" to record.id))
        }
        recordRoute(kind, "no_logic/detail") { _, record ->
            Reply.ok(mapOf(
                "topics" to answeredTopics(data, record),
                "submit_status" to if (record.submitted) 1 else 0,
                "complete_status" to if (record.completed) 1 else 0
            ))
        }
        recordRoute(kind, "no_logic/save") { call, record ->
            val answer = answerItems(call) ?: JsonArray().map { it.asJsonObject }
            record.answers.clear()
            storeAnswers(data, record, answer)
            Reply.ok(mapOf("record_id" to record.id))
        }
        recordRoute(kind, "no_logic/complete") { call, record ->
            val answer = answerItems(call) ?: return@recordRoute Reply.error(20021, "答案不能为空")
            val missing = record.template.topics.firstOrNull { topic ->
                topic.get("is_required").asInt == 1 && answer.none { it.get("topic_id").asInt == topic.get("id").asInt }
            }
            if (missing != null) return@recordRoute Reply.error(20023, "${missing.get("title").asString}不能为空")
            record.answers.clear()
            storeAnswers(data, record, answer)
            record.completed = true
            promotion.record(record.id)?.completeStatus = 1
            Reply.ok(mapOf("record_id" to record.id))
        }
        recordRoute(kind, "no_logic/delete") { _, record ->
            data.records.remove(record.id)
            promotion.records.removeAll { it.id == record.id }
            Reply.ok(mapOf("record_id" to record.id))
        }
        // The record's own orgs (type 1 terminal / 2 business, searched by name) and their branches; the app
        // asks the record_visit path for survey records too.
        recordRoute(kind, "get_org", anyKind = true) { call, _ ->
            Reply.ok(mapOf("list" to orgList(data.recordOrgs, call.param("type"), call.param("name"), withBranches = false)))
        }
        recordRoute(kind, "get_org_branch", anyKind = true) { call, _ ->
            Reply.ok(mapOf("list" to orgList(data.recordOrgs, call.param("type"), call.param("name"), withBranches = true)))
        }
    }

    // The platform's orgs, paged (search_type 1 terminal / 2 business, search_name).
    route("/galtatix/mapp/global/org_branch/plat/lists") { call ->
        authed(call) {
            val all = orgList(data.platOrgs, call.param("search_type"), call.param("search_name"), withBranches = false)
            Reply.ok(mapOf("list" to page(all, call)))
        }
    }
    fun drugRoute(path: String, list: () -> List<JsonObject>) = route(path) { call ->
        authed(call) {
            val word = call.param("search_goods").orEmpty()
            val found = list().filter { drug ->
                val info = drug.getAsJsonObject("drug_info")
                word.isEmpty() || info.get("drug_name").asString.contains(word) || info.get("generic_name").asString.contains(word)
            }
            Reply.ok(mapOf("list" to page(found, call)))
        }
    }
    drugRoute("/galtatix/mapp/global/drug/plat_drug/lists") { data.platDrugs }
    drugRoute("/galtatix/mapp/global/drug/special_drug/lists") { data.specialDrugs }
}

private fun <T> page(all: List<T>, call: Call): List<T> {
    val page = call.param("page")?.toIntOrNull() ?: 1
    val size = call.param("page_size")?.toIntOrNull() ?: 20
    return all.drop((page - 1).coerceAtLeast(0) * size).take(size)
}

private fun orgList(orgs: List<FillOrg>, type: String?, name: String?, withBranches: Boolean) =
    orgs.filter { (type == null || it.type.toString() == type) && (name.isNullOrEmpty() || it.name.contains(name)) }
        .map { org ->
            val item = linkedMapOf<String, Any>("id" to org.id, "name" to org.name)
            if (withBranches) item["branches"] = org.branches.map { (id, branch) ->
                mapOf("branch_id" to id, "branch_name" to branch, "is_branch" to 1)
            }
            item
        }

/** The answer items of a save/next/complete body ({answer: [{topic_id, content_type, answer_id, answer_content}]}). */
private fun answerItems(call: Call): List<JsonObject>? {
    val raw = call.param("answer") ?: return null
    val list = JsonParser.parseString(raw).asJsonArray.map { it.asJsonObject }
    return list.takeIf { it.isNotEmpty() }
}

private fun StandInServer.storeAnswers(data: RecordFill, record: FillRecord, items: List<JsonObject>) {
    for (item in items) {
        val topicId = item.get("topic_id").asInt
        val topic = record.template.topic(topicId) ?: continue
        val value = item.getAsJsonArray("answer_content") ?: JsonArray()
        record.answers[topicId] = JsonObject().apply {
            add("value", value)
            add("text", answerText(data, record, topic, value))
        }
        record.path.remove(topicId)
        record.path.add(topicId)
    }
}

/**
 * An answer to a topic already on the [path] (the user went back to it) is taken: the path after it is cut, with
 * its [answers]. False when the topic is not on the path.
 */
internal fun cutPathAfter(path: MutableList<Int>, answers: MutableMap<Int, *>, topicId: Int): Boolean {
    val answered = path.indexOf(topicId)
    if (answered >= 0) path.subList(answered + 1, path.size).apply { forEach { answers.remove(it) } }.clear()
    return answered >= 0
}

/** Where [item]'s answer leads by the template's jump rules; remembers it as the topic expected next. */
private fun followJump(record: FillRecord, item: JsonObject): Int {
    val topic = record.template.topic(item.get("topic_id").asInt) ?: return 0
    val chosen = record.values(topic.get("id").asInt).mapNotNull(::optionId)
    val target = topic.getAsJsonArray("jump").map { it.asJsonObject }
        .firstOrNull { chosen.contains(it.get("selected_option_id").asInt) }?.get("jump_topic_id")?.asInt ?: 0
    record.expectedTopicId = target
    return target
}

internal fun optionId(value: JsonElement): Int? = when {
    value.isJsonObject -> value.asJsonObject.get("option_id")?.asInt
    value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asInt
    else -> null
}

/** What the app shows of an answer: option texts, area names, the picked client/medicine, the media files. */
private fun StandInServer.answerText(data: RecordFill, record: FillRecord, topic: JsonObject, value: JsonArray): JsonArray {
    val type = topic.get("type").asInt
    val options = topic.getAsJsonArray("options").map { it.asJsonObject }
    fun optionText(id: Int?) = options.firstOrNull { it.get("id").asInt == id }?.get("option_value")?.asString
    val out = JsonArray()
    when {
        type == 3 || type == 4 -> value.forEach { v -> optionText(optionId(v))?.let { out.add(it) } }
        type == 5 -> out.add(JsonObject().apply {
            addProperty("name", value.mapNotNull { data.areas[it.asInt] }.joinToString(" "))
        })
        type in listOf(12, 13, 14, 24) && record.kind == RecordFill.VISIT -> value.firstOrNull()?.let { v ->
            val id = if (v.isJsonObject) v.asJsonObject.get("id").asInt else v.asInt
            val org = (data.recordOrgs + data.platOrgs).firstOrNull { it.id == id }
            out.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("name", org?.name ?: data.drug(id)?.getAsJsonObject("drug_info")?.get("drug_name")?.asString ?: "")
            })
        }
        type == 15 || type == 16 -> value.forEach { v ->
            val file = personal.file(v.asString.toIntOrNull() ?: 0) ?: return@forEach
            out.add(JsonObject().apply {
                addProperty("id", file.id.toString())
                addProperty("url", "$url/${Personal.BUCKET}/${file.key}")
                addProperty("name", file.name + "." + file.ext)
            })
        }
        else -> value.forEach { out.add(it) }
    }
    return out
}

/** The template's topics with each one's saved answer in answer_content (info search answers as {id, name/info}). */
private fun answeredTopics(data: RecordFill, record: FillRecord): List<JsonObject> = record.template.topics.map { template ->
    val topic = template.deepCopy()
    val id = topic.get("id").asInt
    topic.addProperty("record_id", record.id)
    val saved = record.answers[id]
    if (saved != null) {
        val type = topic.get("type").asInt
        var value = saved.getAsJsonArray("value")
        if (type in listOf(12, 13, 14, 24) && record.kind == RecordFill.VISIT) {
            value = JsonArray().apply {
                value.forEach { v ->
                    val picked = v.asInt
                    add(JsonObject().apply {
                        addProperty("id", picked)
                        if (type == 12) add("info", data.drug(picked)?.getAsJsonObject("drug_info"))
                        else addProperty("name", saved.getAsJsonArray("text").firstOrNull()?.asJsonObject?.get("name")?.asString ?: "")
                    })
                }
            }
        }
        if (type == 22) {
            // A fill topic's answer is per option: {option_id, option_type, option_value}.
            topic.getAsJsonArray("options").forEach { option ->
                val o = option.asJsonObject
                val given = value.firstOrNull { it.isJsonObject && it.asJsonObject.get("option_id")?.asInt == o.get("id").asInt }
                given?.asJsonObject?.get("option_value")?.let { v ->
                    o.add("answer_content", JsonObject().apply {
                        add("option_value", JsonArray().apply { add(v) })
                        add("option_value_text", JsonArray().apply { add(v) })
                    })
                }
            }
        }
        topic.add("answer_content", JsonObject().apply {
            add("value", value)
            add("text", saved.getAsJsonArray("text"))
        })
    }
    topic
}
