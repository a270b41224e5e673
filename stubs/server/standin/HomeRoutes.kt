// The stand-in server's calls behind the main screen's home tab and MainService: the user's current company
// (from server.companies), the banner pictures, the app version table (whose .apk files the server itself
// serves) and the area dictionary. Personal information and the notice count are PersonalRoutes'/MessageRoutes'.
package standin

import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.util.WeakHashMap

class StandInVersion(val main: Int, val vice: Int, val publish: Int, var link: String = "",
                     val title: String = "", val content: String = "", val required: Boolean = false,
                     val publishAt: String = "") {
    val name: String get() = "$main.$vice.$publish"
    fun newerThan(version: List<Int>): Boolean =
        listOf(main, vice, publish).zip(version + listOf(0, 0, 0)).firstOrNull { it.first != it.second }
            ?.let { it.first > it.second } ?: false
}

class Home {
    /** The banner's picture addresses. */
    val banners = ArrayList<String>()
    /** The published app versions. */
    val versions = ArrayList<StandInVersion>()
    /** The area dictionary: province -> cities. */
    val areas = LinkedHashMap<String, List<String>>()
    /** Other dictionaries get_by_keys serves, by key: each gives its items when asked. */
    val dicts = HashMap<String, () -> Any>()
    /** How many times each call (last path segment) was made. */
    val calls = HashMap<String, Int>()
}

private val homeStores = WeakHashMap<StandInServer, Home>()

val StandInServer.home: Home
    get() = synchronized(homeStores) { homeStores.getOrPut(this) { Home() } }

/** Publishes [version]: its .apk (bytes the server makes, [size] long) is served at its download link. */
fun StandInServer.publish(version: StandInVersion, size: Int = 256 * 1024): ByteArray {
    val path = "/download/app-${version.name}.apk"
    val bytes = ByteArray(size) { (it * 31 + version.publish).toByte() }
    synchronized(this) {
        files[path] = bytes
        if (version.link.isEmpty()) version.link = url + path
        home.versions.add(version)
    }
    return bytes
}

fun StandInServer.installHome() {
    val data = home
    val users = accounts

    fun homeRoute(path: String, handler: (Call, StandInUser) -> Reply) = route(path) { call ->
        data.calls.merge(path.substringAfterLast('/'), 1, Int::plus)
        val user = call.token?.let { users.sessions[it] } ?: return@route Reply.error(401, "登录已失效，请重新登录")
        handler(call, user)
    }

    homeRoute("/galtatix/mapp/global/service_enterprise/get_service_enterprise_data") { _, user ->
        val company = companies.current[user] ?: return@homeRoute Reply.ok(mapOf("id" to 0, "name" to ""))
        Reply.ok(mapOf(
            "id" to company.id, "name" to company.name, "organization_id" to company.organizationId,
            "is_forbidden" to company.isForbidden
        ))
    }
    homeRoute("/galtatix/mapp/global/carouselPicture/get_carousel_picture") { _, _ ->
        Reply.ok(mapOf("list" to data.banners.map { mapOf("advertisement_file_data" to mapOf("file_url" to it)) }))
    }
    homeRoute("/galtatix/mapp/global/protocol_version/app_version_update_detection") { call, _ ->
        val sent = (call.param("app_version") ?: "").replace(Regex("[^0-9.]"), "").split('.')
            .map { it.toIntOrNull() ?: 0 }
        // The newest version above the app's; with none, the app's own version (nothing to update to).
        val newest = data.versions.filter { it.newerThan(sent) }
            .maxWithOrNull(compareBy({ it.main }, { it.vice }, { it.publish }))
            ?: StandInVersion(sent.getOrElse(0) { 0 }, sent.getOrElse(1) { 0 }, sent.getOrElse(2) { 0 })
        Reply.ok(mapOf(
            "id" to data.versions.indexOf(newest) + 1, "title" to newest.title,
            "updated_content" to newest.content, "download_link" to newest.link,
            "is_required" to if (newest.required) 1 else 0, "main_version_number" to newest.main,
            "vice_version_number" to newest.vice, "publish_version_nember" to newest.publish
        ))
    }
    homeRoute("/galtatix/mapp/global/dict/get_by_keys") { call, _ ->
        val keys = call.param("keys").orEmpty().split(',').map { it.trim('[', ']', '"', ' ') }
        if (keys.none { it == "area" || it in data.dicts }) return@homeRoute Reply.error(400, "缺少字典键")
        var id = 0
        val reply = HashMap<String, Any>()
        if ("area" in keys) reply["china_region"] = data.areas.map { (province, cities) ->
            val pid = ++id
            mapOf("label" to province, "value" to "$pid", "id" to pid,
                "children" to cities.map { val cid = ++id; mapOf("label" to it, "value" to "$cid", "id" to cid) })
        }
        keys.forEach { key -> data.dicts[key]?.let { reply[key] = it() } }
        Reply.ok(reply)
    }
}
