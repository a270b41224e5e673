// Stand-in for the app's own back end, which can't be had here: one HTTP server on 127.0.0.1 that keeps
// its data in memory and computes each reply from the request. Replies are the back end's envelope
// {code, message, data}; code 0 is success. Each job's calls are registered as routes by path.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer {

    /** One request: its path, the parameters of its form or JSON body, and the bearer token. */
    class Call(val path: String, val params: Map<String, String>, val token: String?) {
        fun param(name: String): String? = params[name]
    }

    /** A route's answer: data on success, or an error code and message. */
    class Reply(val code: Int, val message: String, val data: Any?) {
        companion object {
            fun ok(data: Any? = null) = Reply(0, "success", data)
            fun error(code: Int, message: String) = Reply(code, message, null)
        }
    }

    private val gson = Gson()
    private val routes = HashMap<String, (Call) -> Reply>()
    private val patterns = ArrayList<Pair<List<String>, (Call) -> Reply>>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The protocol versions published, newest last; the agreements each user's token has given. */
    val protocolVersions = ArrayList<Int>()
    val agreements = HashMap<String, Int>()

    /** Files served as they are (not in the JSON envelope), by path: e.g. the .apk of an update. */
    val files = HashMap<String, ByteArray>()

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        route("/galtatix/mapp/global/protocol_version/get_latest_agreement") {
            val latest = protocolVersions.lastOrNull() ?: return@route Reply.error(404, "暂无可用的协议")
            Reply.ok(mapOf("version" to latest))
        }
        route("/galtatix/mapp/global/protocol_version/agree_latest_agreement") { call ->
            val token = call.token ?: return@route Reply.error(401, "请先登录")
            val latest = protocolVersions.lastOrNull() ?: return@route Reply.error(404, "暂无可用的协议")
            agreements[token] = latest
            Reply.ok()
        }
        installAccounts()
        installPersonal()
        installHome()
        installMessages()
        installFlow()
        installPersonalRecords()
        installRecordFill()
        installPromotion()
        installBusinessRecords()
        installVisits()
        http.createContext("/") { exchange -> handle(exchange) }
    }

    /** Registers [handler] for [path]; a `{name}` segment matches any one segment, its value joins the call's params. */
    fun route(path: String, handler: (Call) -> Reply) {
        if (path.contains("{")) patterns.add(path.split("/") to handler) else routes[path] = handler
    }

    private fun matchPattern(call: Call): Pair<Call, (Call) -> Reply>? {
        val segments = call.path.split("/")
        for ((pattern, handler) in patterns) {
            if (pattern.size != segments.size) continue
            val values = HashMap<String, String>()
            val matches = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith("{") && p.endsWith("}")) { values[p.substring(1, p.length - 1)] = segments[i]; true } else p == segments[i]
            }
            if (matches) return Call(call.path, call.params + values, call.token) to handler
        }
        return null
    }

    /** Serves [path] and everything under it with [handler] as raw HTTP (uploaded files, web pages). */
    fun context(path: String, handler: (HttpExchange) -> Unit) {
        http.createContext(path) { handler(it) }
    }

    fun start(): StandInServer {
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        synchronized(this) { files[exchange.requestURI.path] }?.let { file ->
            exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
            exchange.sendResponseHeaders(200, file.size.toLong())
            exchange.responseBody.use { it.write(file) }
            return
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() }
        var call = Call(exchange.requestURI.path, parse(body, contentType), token)
        var handler = routes[call.path]
        if (handler == null) matchPattern(call)?.let { (c, h) -> call = c; handler = h }
        val reply = synchronized(this) {
            handler?.invoke(call) ?: Reply.error(404, "接口不存在: ${call.path}")
        }
        val json = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("message", reply.message)
            add("data", gson.toJsonTree(reply.data))
        }
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(body: String, contentType: String): Map<String, String> {
        if (body.isBlank()) return emptyMap()
        if (contentType.contains("json") || body.trimStart().startsWith("{")) {
            val obj = JsonParser.parseString(body).asJsonObject
            return obj.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
        }
        return body.split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }
}
