// Stand-in for the back end's message (notice) calls: the messages each user has, read or not, some
// of them company invitations that the user can join. Kept per server in memory; tests seed them
// through server.messages and read what the app changed there.
package standin

import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.util.WeakHashMap

/** One message; type 2 is a company invitation to [company]. */
class StandInMessage(
    val id: Long, val type: Int, val title: String, val content: String, val createdAt: String,
    val company: StandInCompany? = null, var read: Boolean = false
)

class Messages {
    val byUser = HashMap<StandInUser, ArrayList<StandInMessage>>()
    private var lastId = 0L

    fun of(user: StandInUser): List<StandInMessage> = byUser[user].orEmpty()

    fun add(user: StandInUser, type: Int, title: String, content: String, company: StandInCompany? = null): StandInMessage {
        val id = ++lastId
        val createdAt = "2026-12-%02d 09:%02d:00".format(1 + (id % 28).toInt(), (id % 60).toInt())
        return StandInMessage(id, type, title, content, createdAt, company).also { byUser.getOrPut(user) { ArrayList() }.add(it) }
    }

    fun unread(user: StandInUser): Int = of(user).count { !it.read }
}

private val messageStores = WeakHashMap<StandInServer, Messages>()

val StandInServer.messages: Messages
    get() = synchronized(messageStores) { messageStores.getOrPut(this) { Messages() } }

private const val NOTICE = "/galtatix/mapp/business/notice"

/** The data of a reply that carries none: the app reads these replies' data as a JSON object. */
private val NO_DATA = emptyMap<String, Any>()

/** How many of the newest messages the message tab gets. */
private const val LATEST_COUNT = 10

fun StandInServer.installMessages() {
    val data = messages

    fun authed(call: Call, block: (StandInUser) -> Reply): Reply {
        val user = call.token?.let { accounts.sessions[it] } ?: return Reply.error(401, "登录已失效，请重新登录")
        return block(user)
    }

    fun bean(user: StandInUser, m: StandInMessage) = mapOf(
        "id" to m.id, "title" to m.title, "content" to m.content, "created_at" to m.createdAt,
        "invite_at" to if (m.type == 2) m.createdAt else "", "is_read" to if (m.read) 1 else 0,
        "is_join" to if (m.company != null && m.company in companies.of(user)) 1 else 0
    )

    fun newestFirst(user: StandInUser) = data.of(user).sortedByDescending { it.id }

    route("$NOTICE/latest_notice_lists") { call ->
        authed(call) { user -> Reply.ok(mapOf("list" to newestFirst(user).take(LATEST_COUNT).map { bean(user, it) })) }
    }
    route("$NOTICE/count_un_write_notice") { call ->
        authed(call) { user -> Reply.ok(mapOf("count_number" to data.unread(user))) }
    }
    route("$NOTICE/enterprise_message_lists") { call ->
        authed(call) { user ->
            val page = call.param("page")?.toIntOrNull() ?: 1
            val size = call.param("page_size")?.toIntOrNull() ?: 15
            if (page < 1 || size < 1) return@authed Reply.error(422, "分页参数错误")
            val all = newestFirst(user).filter { it.type == 2 }
            val list = all.drop((page - 1) * size).take(size).map { bean(user, it) }
            Reply.ok(mapOf("list" to list, "total" to all.size, "page" to page, "page_size" to size))
        }
    }
    route("$NOTICE/enterprise_message_detail") { call ->
        authed(call) { user ->
            val message = data.of(user).firstOrNull { it.id.toString() == call.param("id") }
                ?: return@authed Reply.error(404, "消息不存在")
            message.read = true
            Reply.ok(bean(user, message))
        }
    }
    route("$NOTICE/all_read") { call ->
        authed(call) { user ->
            data.of(user).forEach { it.read = true }
            Reply.ok(NO_DATA)
        }
    }
    route("$NOTICE/join_enterprise") { call ->
        authed(call) { user ->
            val message = data.of(user).firstOrNull { it.id.toString() == call.param("id") }
                ?: return@authed Reply.error(404, "消息不存在")
            val company = message.company ?: return@authed Reply.error(10020, "该消息不是企业邀请")
            if (company.isForbidden == 1) return@authed Reply.error(10021, "该企业已禁用")
            companies.join(user, company)
            message.read = true
            Reply.ok(NO_DATA)
        }
    }
}
