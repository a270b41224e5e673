package app.core

import android.app.Application
import cn.garvovia.hms.galtatix.api.business.ProtocolInfo
import cn.garvovia.hms.galtatix.api.business.UserInfo
import com.blankj.utilcode.util.d_2

object AppContextHolder {

    const val USER_AGREEMENT_PATH = "/galtatix/mapp/global/protocol_version/get_user_agreement_data"
    const val PRIVACY_POLICY_PATH = "/galtatix/mapp/global/protocol_version/get_privacy_policy_data"

    lateinit var application: Application
    /**
     * Resolved on first access, not during init.
     */
    val userInfo by lazy { UserInfo.getInstance() }
    val protocolInfo by lazy { ProtocolInfo.getInstance() }

    var initialized = false
    var channel = ""

    /**
     * Must run before anything reads application; reading the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Application) {
        application = context
        LegacyAppInitializer.init(
            context,
            d_2.J()
        )
    }

}
