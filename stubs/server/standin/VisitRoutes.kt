// The stand-in server's visit clock-in calls: the server time, the visit dictionaries (purposes, customer
// focus points, effects), customers with their branches' positions, and each user's visits — clocked in
// (store), listed and searched, shown in detail, edited (update) and submitted to a service provider (the
// provider is one of the user's companies: cso_id is its organization id). Tests seed customers and read
// the visits through server.visits; visit photos are files saved through the personal area's OSS routes.
package standin

import com.google.gson.JsonParser
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class VisitCustomer(val id: Int, val name: String) {
    val branches = ArrayList<VisitBranch>()
}

/** A place of a customer one can visit; [isBranch] 1 names it "customer(branch)". */
class VisitBranch(val id: Int, val customer: VisitCustomer, val name: String,
                  val latitude: Double, val longitude: Double, val isBranch: Int = 0)

class StandInVisit(val id: Int, val user: StandInUser, var branch: VisitBranch, val clockInAt: String) {
    var address = ""
    var latitude = 0.0
    var longitude = 0.0
    var pictures: List<Int> = emptyList()
    var supplements: List<Int> = emptyList()
    var purposes: List<Int> = emptyList()
    var focus: List<Int> = emptyList()
    var dept = ""
    var visitorCount = ""
    var effect = 0
    var remarks = ""
    var csoId: Long? = null
    var submitted = false
}

class Visits {
    val customers = ArrayList<VisitCustomer>()
    val visits = ArrayList<StandInVisit>()
    val purposes = listOf("产品推广" to 1, "学术交流" to 2, "客情维护" to 3)
    val focusPoints = listOf("疗效" to 1, "安全性" to 2, "价格" to 3)
    val effects = listOf("较差" to 1, "一般" to 2, "良好" to 3, "很好" to 4)

    /** Adds a customer with one place at [latitude], [longitude]; returns that place. */
    fun addCustomer(name: String, latitude: Double, longitude: Double, branchName: String = name, isBranch: Int = 0): VisitBranch {
        val customer = VisitCustomer(customers.size + 1, name).also { customers.add(it) }
        return VisitBranch(customers.sumOf { it.branches.size } + 1, customer, branchName, latitude, longitude, isBranch)
            .also { customer.branches.add(it) }
    }

    fun branch(id: Int): VisitBranch? = customers.flatMap { it.branches }.firstOrNull { it.id == id }

    fun of(user: StandInUser): List<StandInVisit> = visits.filter { it.user == user }
}

private val visitStores = WeakHashMap<StandInServer, Visits>()

val StandInServer.visits: Visits
    get() = synchronized(visitStores) { visitStores.getOrPut(this) { Visits() } }

/** Metres between two points on the earth (haversine). */
fun metresBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371008.8 * asin(sqrt(a))
}

fun StandInServer.installVisits() {
    val data = visits
    val users = accounts
    val base = "/galtatix/mapp/business/visit"
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { users.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    fun ints(call: Call, name: String): List<Int> = call.param(name)?.takeIf { it.startsWith("[") }
        ?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asInt } } ?: emptyList()

    fun labels(dict: List<Pair<String, Int>>, values: List<Int>) =
        values.mapNotNull { v -> dict.firstOrNull { it.second == v }?.first }.joinToString("，")

    fun <T> page(list: List<T>, call: Call): List<T> {
        val size = call.param("page_size")?.toIntOrNull() ?: return list
        val page = call.param("page")?.toIntOrNull() ?: 1
        return list.drop((page - 1) * size).take(size)
    }

    fun picture(id: Int) = personal.file(id)?.let {
        mapOf("file_id" to it.id, "file_url" to "$url/${Personal.BUCKET}/${it.key}")
    }

    /** Writes the request's form into [visit]; a reply if the customer is unknown. */
    fun fill(visit: StandInVisit?, call: Call): Reply? {
        val branch = data.branch(call.param("branch_id")?.toIntOrNull() ?: 0)
            ?.takeIf { it.customer.id == call.param("org_id")?.toIntOrNull() }
            ?: return Reply.error(100003, "所选客户不存在，请重新选择客户")
        visit ?: return null
        visit.branch = branch
        visit.address = call.param("address").orEmpty()
        visit.latitude = call.param("latitude")?.toDoubleOrNull() ?: 0.0
        visit.longitude = call.param("longitude")?.toDoubleOrNull() ?: 0.0
        visit.purposes = ints(call, "visit_types")
        visit.focus = ints(call, "focus")
        visit.dept = call.param("hosp_dept").orEmpty()
        visit.visitorCount = call.param("visitor_count").orEmpty()
        visit.effect = call.param("effect")?.toIntOrNull() ?: 0
        visit.remarks = call.param("remarks").orEmpty()
        call.param("cso_id")?.toLongOrNull()?.let { visit.csoId = it }
        return null
    }

    fun csos(user: StandInUser) = companies.of(user).map { mapOf("cso_id" to it.organizationId, "cso_name" to it.name) }

    route("/galtatix/mapp/global/service_date/get_service_date") {
        Reply.ok(mapOf("service_date" to format.format(Date())))
    }
    // The visit dictionaries, served by HomeRoutes' dict/get_by_keys.
    mapOf("visit_purpose" to data.purposes, "customer_focus" to data.focusPoints, "visiting_effect" to data.effects)
        .forEach { (key, dict) -> home.dicts[key] = { dict.map { (label, value) -> mapOf("label" to label, "value" to value) } } }
    // Customers with a place within 2 km of the caller's position, optionally by name.
    route("$base/get_org_branch") { call ->
        authed(call) {
            val lat = call.param("latitude")?.toDoubleOrNull() ?: 0.0
            val lng = call.param("longitude")?.toDoubleOrNull() ?: 0.0
            val name = call.param("search_name").orEmpty()
            Reply.ok(mapOf("list" to data.customers.mapNotNull { c ->
                val near = c.branches.filter { metresBetween(lat, lng, it.latitude, it.longitude) <= 2000 }
                    .filter { name.isEmpty() || c.name.contains(name) || it.name.contains(name) }
                if (near.isEmpty()) null else mapOf("id" to c.id, "name" to c.name, "branch" to near.map {
                    mapOf("branch_id" to it.id, "branch_name" to it.name, "latitude" to it.latitude,
                        "longitude" to it.longitude, "is_branch" to it.isBranch)
                })
            }))
        }
    }
    route("$base/store") { call ->
        authed(call) { user ->
            fill(null, call)?.let { return@authed it }
            val visit = StandInVisit(data.visits.size + 1, user, data.branch(call.param("branch_id")!!.toInt())!!,
                call.param("clock_in_at") ?: format.format(Date()))
            fill(visit, call)
            visit.pictures = ints(call, "picture")
            data.visits.add(visit)
            Reply.ok(mapOf("id" to visit.id))
        }
    }
    // type 0: the caller's visits, newest day first, page by page; type 1: all not yet submitted.
    route("$base/list") { call ->
        authed(call) { user ->
            fun has(name: String) = call.param(name).orEmpty()
            var list = data.of(user).sortedByDescending { it.clockInAt }
            if (call.param("type") == "1") list = list.filter { !it.submitted }
            list = list.filter { v ->
                (has("search_branch_id").isEmpty() || has("search_branch_id") == "0" || v.branch.id.toString() == has("search_branch_id")) &&
                    (has("search_address").isEmpty() || v.address.contains(has("search_address"))) &&
                    (has("search_start_date").isEmpty() || v.clockInAt.take(10) >= has("search_start_date")) &&
                    (has("search_end_date").isEmpty() || v.clockInAt.take(10) <= has("search_end_date")) &&
                    (has("search_start_time").isEmpty() || v.clockInAt.drop(11) >= has("search_start_time")) &&
                    (has("search_end_time").isEmpty() || v.clockInAt.drop(11) <= has("search_end_time")) &&
                    (has("search_remarks").isEmpty() || v.remarks.contains(has("search_remarks")))
            }
            Reply.ok(mapOf("list" to page(list, call).map { v ->
                mapOf("id" to v.id, "address" to v.address, "clock_in_at" to v.clockInAt,
                    "visit_types" to labels(data.purposes, v.purposes), "remarks" to v.remarks,
                    "org_name" to v.branch.customer.name, "branch_name" to v.branch.name,
                    "is_branch" to v.branch.isBranch, "submit_status" to if (v.submitted) 1 else 0)
            }))
        }
    }
    // Search helpers of the records screen: the places and the addresses of the caller's visits.
    route("$base/get_visit_org") { call ->
        authed(call) { user ->
            val name = call.param("search_branch_name").orEmpty()
            Reply.ok(mapOf("list" to page(data.of(user).map { it.branch }.distinct().filter { it.name.contains(name) }, call)
                .map { mapOf("id" to it.id, "branch_name" to it.name) }))
        }
    }
    route("$base/get_position") { call ->
        authed(call) { user ->
            val text = call.param("search_position").orEmpty()
            Reply.ok(mapOf("list" to page(data.of(user).map { it.address }.distinct().filter { it.contains(text) }, call)
                .map { mapOf("address" to it) }))
        }
    }
    route("$base/v1913/get_batch_cso") { call -> authed(call) { user -> Reply.ok(mapOf("list" to csos(user))) } }
    route("$base/v1913/{record}/get_cso") { call ->
        authed(call) { user ->
            data.of(user).firstOrNull { it.id.toString() == call.param("record") } ?: return@authed Reply.error(404, "拜访记录不存在")
            Reply.ok(mapOf("list" to csos(user)))
        }
    }
    route("$base/{record}/detail") { call ->
        authed(call) { user ->
            val v = data.of(user).firstOrNull { it.id.toString() == call.param("record") } ?: return@authed Reply.error(404, "拜访记录不存在")
            val cso = companies.of(user).firstOrNull { it.organizationId == v.csoId }
            Reply.ok(mapOf(
                "cso_info" to listOfNotNull(cso?.let { mapOf("cso_id" to it.organizationId, "cso_name" to it.name) }),
                "clock_in_at" to v.clockInAt, "address" to v.address,
                "latitude" to v.latitude.toString(), "longitude" to v.longitude.toString(),
                "branch_id" to v.branch.id, "branch_name" to v.branch.name, "org_id" to v.branch.customer.id,
                "org_name" to v.branch.customer.name, "is_branch" to v.branch.isBranch,
                "normal_picture" to v.pictures.mapNotNull { picture(it) },
                "supplement_picture" to v.supplements.mapNotNull { picture(it) },
                "visit_types" to v.purposes, "visit_types_text" to labels(data.purposes, v.purposes),
                "focus" to v.focus, "focus_text" to labels(data.focusPoints, v.focus),
                "hosp_dept" to v.dept, "visitor_count" to v.visitorCount, "effect" to v.effect,
                "remarks" to v.remarks, "submit_status" to if (v.submitted) 1 else 0
            ))
        }
    }
    // An edit: the form as store takes it; the pictures it sends are the supplementary ones.
    route("$base/v1913/{record}/update") { call ->
        authed(call) { user ->
            val v = data.of(user).firstOrNull { it.id.toString() == call.param("record") } ?: return@authed Reply.error(404, "拜访记录不存在")
            if (v.submitted) return@authed Reply.error(400, "已提交的拜访记录不可修改")
            fill(v, call)?.let { return@authed it }
            v.supplements = ints(call, "picture")
            Reply.ok()
        }
    }
    route("$base/v1913/record/batch_submit") { call ->
        authed(call) { user ->
            val csoId = call.param("cso_id")?.toLongOrNull()
            if (companies.of(user).none { it.organizationId == csoId }) return@authed Reply.error(400, "请选择服务商")
            val ids = ints(call, "visit_ids")
            val open = data.of(user).filter { it.id in ids && !it.submitted }
            open.forEach { it.submitted = true; it.csoId = csoId }
            val failed = ids.size - open.size
            Reply.ok(mapOf("success" to open.size, "fail_count" to failed,
                "message" to if (failed == 0) "" else "${failed}条记录提交失败（已提交或不存在）"))
        }
    }
}
