// Stand-in for the back end's personal-centre calls: each user's profile, real-name verification,
// avatar, company list and switch (over server.companies), WeChat binding and account removal, the
// version log (over the versions home publishes) and protocol pages, and the OSS side of uploads (STS
// token, the object PUT the OSS SDK makes, and the file record saved after it). Kept in memory per
// server; tests seed and read it through server.personal.
package standin

import com.sun.net.httpserver.HttpExchange
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

/** A user's personal data beside the account; idcardStatus 0 none, 1 reviewing, 2 rejected, 3 passed. */
class Profile {
    var nickname = ""
    var realname = ""
    var idcard = ""
    var idcardStatus = 0
    var remark = ""
    var frontFileId = 0
    var backFileId = 0
    var avatarFileId = 0
    var companyId = 0L
}

/** A file the app registered after putting it to OSS: its object key and the bytes that landed. */
class StoredFile(val id: Int, val name: String, val ext: String, val key: String, val bytes: ByteArray)

class Personal {
    val profiles = HashMap<StandInUser, Profile>()

    /** Objects put to the stand-in OSS bucket, by object key. */
    val objects = HashMap<String, ByteArray>()
    val files = ArrayList<StoredFile>()

    /** Users removed by account_cancellation. */
    val cancelled = ArrayList<StandInUser>()

    fun profile(user: StandInUser): Profile = profiles.getOrPut(user) { Profile() }

    fun file(id: Int): StoredFile? = files.firstOrNull { it.id == id }

    /** Ends the review of [user]'s submitted verification: passed (3) or rejected (2) with [remark]. */
    fun review(user: StandInUser, passed: Boolean, remark: String = "") {
        val p = profile(user)
        if (p.idcardStatus != 1) return
        p.idcardStatus = if (passed) 3 else 2
        p.remark = remark
    }

    companion object {
        const val BUCKET = "standin-bucket"
    }
}

private val personalStores = WeakHashMap<StandInServer, Personal>()

val StandInServer.personal: Personal
    get() = synchronized(personalStores) { personalStores.getOrPut(this) { Personal() } }

private const val INFO = "/galtatix/mapp/uc/personal/info"
private const val PWD = "/galtatix/mapp/uc/personal/pwd"
private const val GLOBAL = "/galtatix/mapp/global"

/** The empty data object the app's JsonObject replies expect where there is nothing to return. */
private val NO_DATA = emptyMap<String, Any>()

private val STATUS_TEXT = listOf("未实名", "审核中", "审核未通过", "已实名")

fun StandInServer.installPersonal() {
    val data = personal
    val accounts = accounts

    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { accounts.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    fun fileData(id: Int): Map<String, Any>? = data.file(id)?.let {
        mapOf("file_id" to it.id, "file_ext" to it.ext, "file_name" to it.name, "file_url" to "$url/${Personal.BUCKET}/${it.key}")
    }

    fun version(v: StandInVersion) = mapOf(
        "id" to home.versions.indexOf(v) + 1, "title" to v.title, "updated_content" to v.content,
        "download_link" to v.link, "is_required" to if (v.required) 1 else 0, "main_version_number" to v.main,
        "vice_version_number" to v.vice, "publish_version_nember" to v.publish, "publish_at" to v.publishAt
    )

    route("$GLOBAL/personal_information/get_personal_information_data") { call ->
        authed(call) { user ->
            val p = data.profile(user)
            Reply.ok(mapOf(
                "realname" to p.realname, "nickname" to p.nickname, "mobile" to user.phone, "openid" to user.openid,
                "idcard" to p.idcard, "idcard_status" to p.idcardStatus, "idcard_status_text" to STATUS_TEXT[p.idcardStatus],
                "avatar_file_data" to fileData(p.avatarFileId),
                "idcard_front_file_id_data" to fileData(p.frontFileId),
                "idcard_back_file_id_data" to fileData(p.backFileId)
            ))
        }
    }
    route("$INFO/get_real_name_info") { call ->
        authed(call) { user ->
            val p = data.profile(user)
            Reply.ok(mapOf(
                "realname" to p.realname, "idcard" to p.idcard, "audit_status" to p.idcardStatus, "audit_remark" to p.remark,
                "idcard_front_file_id_data" to fileData(p.frontFileId), "idcard_back_file_id_data" to fileData(p.backFileId)
            ))
        }
    }
    route("$INFO/sub_real_name_info") { call ->
        authed(call) { user ->
            val p = data.profile(user)
            if (p.idcardStatus == 1 || p.idcardStatus == 3) return@authed Reply.error(20001, "实名信息审核中或已通过")
            val name = call.param("realname").orEmpty()
            val idcard = call.param("idcard").orEmpty()
            val front = call.param("idcard_front_file_id")?.toIntOrNull() ?: 0
            val back = call.param("idcard_back_file_id")?.toIntOrNull() ?: 0
            if (name.isEmpty() || !Regex("\\d{17}[\\dXx]").matches(idcard)) return@authed Reply.error(20002, "姓名或身份证号有误")
            if (data.file(front) == null || data.file(back) == null) return@authed Reply.error(20003, "请上传身份证照片")
            p.realname = name
            p.idcard = idcard
            p.frontFileId = front
            p.backFileId = back
            p.idcardStatus = 1
            p.remark = ""
            Reply.ok(NO_DATA)
        }
    }
    route("$INFO/modify_picture") { call ->
        authed(call) { user ->
            val id = call.param("file_id")?.toIntOrNull() ?: 0
            if (data.file(id) == null) return@authed Reply.error(20004, "文件不存在")
            data.profile(user).avatarFileId = id
            Reply.ok(NO_DATA)
        }
    }

    // OSS: the STS reply names the stand-in's bucket; the app's endpoint setting points the OSS
    // client here, and the SDK puts objects path-style to /<bucket>/<key> on this server.
    route("$GLOBAL/oss/get_sts_token") { call ->
        authed(call) {
            val expiry = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 3600_000))
            Reply.ok(mapOf("sts_token" to mapOf(
                "access_key_id" to "STS.standin", "access_key_secret" to "standin-secret",
                "security_token" to call.token, "expiration_at" to expiry, "region" to "cn-standin", "bucket" to Personal.BUCKET
            )))
        }
    }
    context("/${Personal.BUCKET}/") { exchange -> ossObject(exchange, data) }
    route("$GLOBAL/oss/sts_uploaded_file_save") { call ->
        authed(call) {
            val key = call.param("oss_file_path").orEmpty().removePrefix("/") + call.param("oss_file_name").orEmpty()
            val bytes = data.objects[key] ?: return@authed Reply.error(20005, "文件未上传")
            val file = StoredFile(data.files.size + 1, call.param("original_file_name").orEmpty(), call.param("original_file_ext").orEmpty(), key, bytes)
            data.files.add(file)
            Reply.ok(mapOf("file" to mapOf("id" to file.id, "url" to "$url/${Personal.BUCKET}/$key")))
        }
    }

    route("$GLOBAL/service_enterprise/lists") { call ->
        authed(call) { user ->
            Reply.ok(mapOf("list" to companies.of(user).map {
                mapOf("id" to it.id, "organization_id" to it.organizationId, "name" to it.name, "is_forbidden" to it.isForbidden)
            }))
        }
    }
    route("$GLOBAL/service_enterprise/switch_service_enterprise") { call ->
        authed(call) { user ->
            if (data.profile(user).idcardStatus != 3) return@authed Reply.error(20006, "请先完成实名认证")
            val company = companies.of(user).firstOrNull { it.organizationId == call.param("org_id")?.toLongOrNull() }
                ?: return@authed Reply.error(20007, "企业不存在")
            companies.current[user] = company
            Reply.ok(NO_DATA)
        }
    }

    route("$PWD/login_out") { call ->
        authed(call) {
            accounts.sessions.remove(call.token)
            Reply.ok(NO_DATA)
        }
    }
    route("$PWD/account_cancellation") { call ->
        authed(call) { user ->
            accounts.users.remove(user)
            accounts.sessions.values.removeAll { it === user }
            data.cancelled.add(user)
            Reply.ok(NO_DATA)
        }
    }
    route("$PWD/weiXin_bind") { call ->
        authed(call) { user ->
            val openid = accounts.wechatCodes.remove(call.param("code").orEmpty()) ?: return@authed Reply.error(10004, "微信授权失败")
            if (accounts.users.any { it.openid == openid }) return@authed Reply.error(20008, "该微信已绑定其他账号")
            user.openid = openid
            Reply.ok(mapOf("nick_name" to "微信用户${openid.takeLast(4)}"))
        }
    }
    route("$PWD/weiXin_unbind") { call ->
        authed(call) { user ->
            if (user.openid.isEmpty()) return@authed Reply.error(20009, "未绑定微信")
            user.openid = ""
            Reply.ok(NO_DATA)
        }
    }

    route("$INFO/get_app_version_data") { call ->
        authed(call) { Reply.ok(mapOf("list" to home.versions.reversed().map(::version))) }
    }
    route("$INFO/get_app_version_detail_data") { call ->
        authed(call) {
            val v = home.versions.getOrNull((call.param("app_version_id")?.toIntOrNull() ?: 0) - 1)
                ?: return@authed Reply.error(404, "版本不存在")
            Reply.ok(version(v))
        }
    }
    context("$GLOBAL/protocol_version/get_user_agreement_data") { page(it, "用户协议") }
    context("$GLOBAL/protocol_version/get_privacy_policy_data") { page(it, "隐私政策") }
}

/** PUT stores the object's bytes under its key; GET gives them back. */
private fun ossObject(exchange: HttpExchange, data: Personal) {
    // The object key is everything in the path after the bucket prefix. Unlike OSS, this stub
    // checks no Authorization header or signature, so it accepts every PUT and GET.
    val key = exchange.requestURI.path.removePrefix("/${Personal.BUCKET}/")
    val body = synchronized(data) {
        // Every method other than PUT is answered here as a GET. OSS instead removes the object
        // when it receives a DELETE.
        if (exchange.requestMethod == "PUT") {
            data.objects[key] = exchange.requestBody.readBytes()
            ByteArray(0)
        } else data.objects[key]
    }
    // OSS gives each request its own request id. Here the id depends only on the key, so every
    // call on the same key gets the same one.
    exchange.responseHeaders.add("x-oss-request-id", "standin-${key.hashCode()}")
    // OSS returns the MD5 of the object's content as the ETag. This stub returns a hash of the
    // key, so two different uploads to one key get the same ETag.
    exchange.responseHeaders.add("ETag", "\"${key.hashCode()}\"")
    if (body == null) {
        // A missing key gets a bare 404 with no body here. OSS answers with an XML error body that
        // names NoSuchKey.
        exchange.sendResponseHeaders(404, -1)
    } else {
        exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
    exchange.close()
}

private fun page(exchange: HttpExchange, title: String) {
    val bytes = "<html><head><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray()
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
