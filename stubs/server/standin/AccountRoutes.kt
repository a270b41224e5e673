// Stand-in for the back end's account calls: users, SMS codes, sessions and WeChat sign-in kept in
// memory per server. Tests seed and read this data through server.accounts (e.g. the SMS code the
// server made), never through the app.
package standin

import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.security.MessageDigest
import java.util.UUID
import java.util.WeakHashMap

/** A user of the back end; passwordMd5 is the salted md5 the app sends for the password. */
class StandInUser(var phone: String, var passwordMd5: String = "", var openid: String = "")

class Accounts {
    val users = ArrayList<StandInUser>()

    /** SMS codes made by send_verification_code, by phone and send type. */
    val codes = HashMap<Pair<String, Int>, String>()

    /** Logged-in sessions by token; a token missing here gets 401 on calls that need a login. */
    val sessions = HashMap<String, StandInUser>()

    /** WeChat authorisation codes (as WeChat hands them to the app) -> the WeChat account (openid). */
    val wechatCodes = HashMap<String, String>()

    /** WeChat accounts that signed in without a bound user, by the wechat_id given to the app. */
    val unboundWechat = HashMap<Int, String>()

    /** Password resets whose phone was verified: mr_id -> user. */
    val resets = HashMap<String, StandInUser>()

    /** Logged-in users who verified their phone for a password change. */
    val verified = HashSet<StandInUser>()

    /** The account calls received, by the last part of their path, in order. */
    val requests = ArrayList<String>()

    /** Push ids bound to users at login. */
    val equipment = HashMap<StandInUser, String>()

    fun addUser(phone: String, password: String = "", openid: String = ""): StandInUser =
        StandInUser(phone, if (password.isEmpty()) "" else saltedMd5(password), openid).also { users.add(it) }

    fun user(phone: String): StandInUser? = users.firstOrNull { it.phone == phone }

    fun code(phone: String, sendType: Int): String? = codes[phone to sendType]

    fun tokenOf(user: StandInUser): String? = sessions.entries.firstOrNull { it.value === user }?.key

    companion object {
        /** The salt the back end shares with the app for password hashes. */
        const val PASSWORD_SALT = "SALT_PLACEHOLDER"

        fun saltedMd5(password: String): String =
            MessageDigest.getInstance("MD5").digest((password + PASSWORD_SALT).toByteArray())
                .joinToString("") { "%02X".format(it) }
    }
}

private val accountStores = WeakHashMap<StandInServer, Accounts>()

val StandInServer.accounts: Accounts
    get() = synchronized(accountStores) { accountStores.getOrPut(this) { Accounts() } }

/** The back end answers calls with nothing to return with an empty object, not null. */
private val NOTHING = emptyMap<String, Any>()

private const val AUTH = "/galtatix/mapp/uc/auth"
private const val PERSONAL = "/galtatix/mapp/uc/personal/pwd"

fun StandInServer.installAccounts() {
    val data = accounts

    fun login(user: StandInUser): Reply {
        val token = UUID.randomUUID().toString().replace("-", "")
        data.sessions[token] = user
        return Reply.ok(mapOf("token" to token, "mobile" to user.phone, "openid" to user.openid))
    }

    /** Checks and uses up the SMS code sent to [phone] for [type]; null when it matches. */
    fun wrongCode(call: Call, phone: String, type: Int): Reply? {
        val sent = data.codes[phone to type]
        if (sent == null || sent != call.param("vc_code")) return Reply.error(10002, "验证码错误")
        data.codes.remove(phone to type)
        return null
    }

    /** Runs [block] for the caller's user, or answers 401 when the token has no session. */
    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { data.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    fun accountRoute(path: String, handler: (Call) -> Reply) = route(path) { call ->
        data.requests.add(path.substringAfterLast('/'))
        handler(call)
    }

    fun phoneAndType(call: Call) = (call.param("phone") ?: "") to (call.param("type")?.toIntOrNull() ?: 0)

    accountRoute("/galtatix/mapp/global/verification_code/send_verification_code") { call ->
        val phone = call.param("phone") ?: ""
        if (!Regex("1\\d{10}").matches(phone)) return@accountRoute Reply.error(10001, "手机号格式错误")
        val type = call.param("send_type")?.toIntOrNull() ?: 0
        data.codes[phone to type] = (100000..999999).random().toString()
        Reply.ok(NOTHING)
    }
    accountRoute("$AUTH/pwd_login") { call ->
        val user = data.user(call.param("phone") ?: "")
        if (user == null || user.passwordMd5.isEmpty() || !user.passwordMd5.equals(call.param("password"), true)) {
            return@accountRoute Reply.error(10003, "账号或密码错误")
        }
        login(user)
    }
    accountRoute("$AUTH/verification_code_registers_login") { call ->
        val (phone, type) = phoneAndType(call)
        wrongCode(call, phone, type)?.let { return@accountRoute it }
        login(data.user(phone) ?: data.addUser(phone))
    }
    accountRoute("$AUTH/weiXin_login") { call ->
        val openid = data.wechatCodes.remove(call.param("code") ?: "") ?: return@accountRoute Reply.error(10004, "微信授权失败")
        val user = data.users.firstOrNull { it.openid == openid }
        if (user != null) {
            val reply = login(user)
            return@accountRoute Reply.ok(mapOf("is_bind" to 1, "token" to (reply.data as Map<*, *>)["token"]))
        }
        val wechatId = data.unboundWechat.size + 1
        data.unboundWechat[wechatId] = openid
        Reply(0, "请绑定手机号", mapOf("is_bind" to 0, "wechat_id" to wechatId))
    }
    accountRoute("$AUTH/bind_phone") { call ->
        val (phone, type) = phoneAndType(call)
        val openid = data.unboundWechat[call.param("wechat_id")?.toIntOrNull() ?: 0]
            ?: return@accountRoute Reply.error(10005, "微信信息已失效")
        wrongCode(call, phone, type)?.let { return@accountRoute it }
        val user = data.user(phone) ?: data.addUser(phone)
        user.openid = openid
        data.unboundWechat.values.remove(openid)
        login(user)
    }
    accountRoute("$AUTH/verification_phone") { call ->
        val (phone, type) = phoneAndType(call)
        val user = data.user(phone) ?: return@accountRoute Reply.error(10006, "该手机号未注册")
        wrongCode(call, phone, type)?.let { return@accountRoute it }
        val mrId = UUID.randomUUID().toString()
        data.resets[mrId] = user
        Reply.ok(mapOf("mr_id" to mrId, "phone" to phone))
    }
    accountRoute("$AUTH/set_new_password") { call ->
        val user = data.resets[call.param("mr_id") ?: ""]
        if (user == null || user.phone != call.param("phone")) return@accountRoute Reply.error(10007, "请先验证手机号")
        val password = call.param("password") ?: ""
        if (password.isEmpty() || password != call.param("password_confirmation")) {
            return@accountRoute Reply.error(10008, "两次密码不一致")
        }
        data.resets.values.removeAll { it === user }
        user.passwordMd5 = password
        Reply.ok(NOTHING)
    }
    accountRoute("$PERSONAL/verification_phone") { call ->
        authed(call) { user ->
            val (phone, type) = phoneAndType(call)
            if (phone != user.phone) return@authed Reply.error(10009, "手机号与当前账号不符")
            wrongCode(call, phone, type)?.let { return@authed it }
            data.verified.add(user)
            Reply.ok(NOTHING)
        }
    }
    accountRoute("$PERSONAL/set_a_new_password") { call ->
        authed(call) { user ->
            if (!data.verified.remove(user)) return@authed Reply.error(10007, "请先验证手机号")
            val password = call.param("password") ?: ""
            if (password.isEmpty() || password != call.param("password_confirmation")) {
                return@authed Reply.error(10008, "两次密码不一致")
            }
            user.passwordMd5 = password
            Reply.ok(NOTHING)
        }
    }
    accountRoute("$PERSONAL/set_phone") { call ->
        authed(call) { user ->
            val (phone, type) = phoneAndType(call)
            if (data.user(phone) != null) return@authed Reply.error(10010, "该手机号已被使用")
            wrongCode(call, phone, type)?.let { return@authed it }
            user.phone = phone
            Reply.ok(NOTHING)
        }
    }
    accountRoute("/galtatix/mapp/global/bind_equipment/user_bind_equipment") { call ->
        authed(call) { user ->
            data.equipment[user] = call.param("equipment") ?: ""
            Reply.ok(NOTHING)
        }
    }
}
