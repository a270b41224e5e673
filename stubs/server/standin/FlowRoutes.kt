// Stand-in for the back end's flow data search: who may search, the business types (served through the
// dictionary call), and the flow rows it keeps, counted and listed page by page as filtered by the dates,
// business types, customer and drug the search sends. Tests seed it through server.flow.
package standin

import standin.StandInServer.Reply
import java.math.BigDecimal
import java.util.WeakHashMap

/** One flow row: a sale of [num] of [drug] to [orgName] on [date] (yyyy-MM-dd) at [taxPrice] each. */
class StandInFlowRow(val id: Int, val date: String, val businessType: Int, val orgName: String,
                     val drug: String, val num: Double, val taxPrice: String)

class Flow {
    /** The users allowed to search flow data. */
    val permitted = HashSet<StandInUser>()
    /** The business types: value -> label. */
    val businessTypes = LinkedHashMap<Int, String>()
    val rows = ArrayList<StandInFlowRow>()

    fun add(date: String, businessType: Int, orgName: String, drug: String = "药品", num: Double = 1.0,
            taxPrice: String = "1"): StandInFlowRow =
        StandInFlowRow(rows.size + 1, date, businessType, orgName, drug, num, taxPrice).also { rows.add(it) }
}

private val flowStores = WeakHashMap<StandInServer, Flow>()

val StandInServer.flow: Flow
    get() = synchronized(flowStores) { flowStores.getOrPut(this) { Flow() } }

private const val FLOW = "/galtatix/mapp/business/flowdata/search"

fun StandInServer.installFlow() {
    val data = flow
    val users = accounts
    home.dicts["business_type"] = {
        data.businessTypes.map { (value, label) -> mapOf("label" to label, "key" to "business_type_$value", "value" to value) }
    }

    fun flowRoute(path: String, handler: (StandInServer.Call) -> Reply) = route("$FLOW/$path") { call ->
        val user = call.token?.let { users.sessions[it] } ?: return@route Reply.error(401, "登录已失效，请重新登录")
        if (user !in data.permitted) return@route Reply.error(403, "您暂无流向查询权限")
        handler(call)
    }

    fun matching(call: StandInServer.Call): List<StandInFlowRow> {
        val start = call.param("business_date_start").orEmpty()
        val end = call.param("business_date_end").orEmpty()
        val types = call.param("business_type")?.trim('[', ']')?.split(',')
            ?.mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
        val org = call.param("search_org_name").orEmpty()
        val drug = call.param("search_drug_info").orEmpty()
        return data.rows.filter {
            (start.isEmpty() || it.date >= start) && (end.isEmpty() || it.date <= end) &&
                (types == null || it.businessType in types) && it.orgName.contains(org) && it.drug.contains(drug)
        }.sortedByDescending { it.date }
    }

    flowRoute("check_search_permission") { Reply.ok() }
    flowRoute("lists_count") { call ->
        val rows = matching(call)
        Reply.ok(mapOf("quantity" to rows.sumOf { it.num },
            "amount" to rows.sumOf { BigDecimal(it.taxPrice).multiply(BigDecimal.valueOf(it.num)) }))
    }
    flowRoute("flow_detail_lists") { call ->
        val page = call.param("page")?.toDoubleOrNull()?.toInt() ?: 1
        val size = call.param("page_size")?.toDoubleOrNull()?.toInt() ?: 10
        Reply.ok(mapOf("list" to matching(call).drop((page - 1) * size).take(size).map {
            mapOf("id" to it.id, "business_date" to it.date, "org_name" to it.orgName, "tax_price" to it.taxPrice,
                "num" to it.num, "business_type_text" to data.businessTypes[it.businessType].orEmpty(),
                "drug_info" to mapOf("id" to it.id, "drug_name" to it.drug))
        }))
    }
}
