/*
 * Process-wide holder for the Application, the cached user and protocol info, and a few persisted
 * flags. init must run first, since context, getContext and application read a lateinit field.
 * User and protocol info load lazily on first access, and the many alias getters all return that
 * one loaded object. Protocol settings are written back to CacheStore, while the agreement flag
 * and organization id go through store.
 */
package app.core

import android.app.Application
import android.content.Context
import app.privacy.AgreementStore
import app.storage.store
import cache.CacheStore
import cn.garvovia.hms.galtatix.api.business.ProtocolInfo
import cn.garvovia.hms.galtatix.api.business.UserInfo
import com.blankj.utilcode.util.AppUtils

object AppContextHolder {

    const val USER_AGREEMENT_PATH = "/galtatix/mapp/global/protocol_version/get_user_agreement_data"
    const val PRIVACY_POLICY_PATH = "/galtatix/mapp/global/protocol_version/get_privacy_policy_data"

    private const val ORGANIZATION_ID_KEY = "organization_id"
    private const val PROTOCOL_UPDATE_KEY = "protocol_update_needed"

    lateinit var application: Application
    /**
     * Renaming the getter avoids a JVM signature clash with getUserInfo() declared below.
     */
    @get:JvmName("userInfoValue")
    val userInfo by lazy { UserInfo.load() }
    val protocolInfo by lazy { ProtocolInfo.load() }

    var initialized = false
    var channel = ""

    fun init(context: Application) {
        application = context
        LegacyAppInitializer.init(
            context,
            AppUtils.isAppDebug()
        )
    }

    /**
     * Renamed for the same reason, to avoid clashing with getContext().
     */
    @get:JvmName("contextValue")
    val context: Context get() = application

    fun getContext(): Context = application

    val instance get() = this

    fun userInfo(): UserInfo = userInfo

    fun getUserInfo(): UserInfo = userInfo

    fun get(): UserInfo = userInfo

    fun userManager(): UserInfo = userInfo

    fun settings(): UserInfo = userInfo

    val currentUser get() = userInfo

    fun currentUser(): UserInfo = userInfo

    fun getToken(): String = userInfo.token

    /**
     * 协议配置：本地记录的协议版本及是否需要弹出协议
     */
    fun appConfig() = AppConfig

    object AppConfig {
        fun protocolVersion() = protocolInfo.protocolVersion

        fun setProtocolVersion(version: Int) {
            protocolInfo.protocolVersion = version
            // The whole protocolInfo object is rewritten under one key on each change.
            CacheStore.instance.put(ProtocolInfo.PROTOCOL_INFO_KEY, protocolInfo)
        }

        fun needShowProtocol() = protocolInfo.showProtocolDialog

        fun setNeedShowProtocol(show: Boolean) {
            protocolInfo.showProtocolDialog = show
            CacheStore.instance.put(ProtocolInfo.PROTOCOL_INFO_KEY, protocolInfo)
        }
    }

    /**
     * 同意隐私协议后，需要把同意的协议版本上报服务器
     */
    fun setAgreedPrivacy(agreed: Boolean) {
        // Passing false does nothing; it neither withdraws agreement nor clears the update flag.
        if (agreed) {
            AgreementStore.agree()
            setProtocolUpdateNeeded(true)
        }
    }

    fun isProtocolUpdateNeeded() = store.decodeBool(PROTOCOL_UPDATE_KEY, false)

    fun setProtocolUpdateNeeded(needed: Boolean) {
        store.encode(PROTOCOL_UPDATE_KEY, needed)
    }

    /**
     * 当前选择的企业（服务商）id，接口路径中的{cso}
     */
    fun saveOrganizationId(id: String) {
        store.encode(ORGANIZATION_ID_KEY, id)
    }

    /**
     * Returns an empty string when no id has been saved.
     */
    fun savedCsoId(): String = store.decodeString(ORGANIZATION_ID_KEY, "") ?: ""

    /**
     * These three getters all return the saved organization id.
     */
    fun getApiParam() = savedCsoId()

    fun getUserId() = savedCsoId()

    fun currentUserId() = savedCsoId()

}
