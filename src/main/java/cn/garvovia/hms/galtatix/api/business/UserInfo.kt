/*
 * Holds the user's profile and login token, stored whole in CacheStore under one key and writable
 * to a Parcel. updateUserInfo, setUserToken and loginExit each change the object and then save all
 * of it back; load returns the cached copy or an empty default. Login state comes from the shared
 * TokenStore, so setUserToken and loginExit update that store together with the token field. The
 * display helpers build a masked phone number, a WeChat name and a user name from the stored
 * fields.
 */
package cn.garvovia.hms.galtatix.api.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cache.CacheStore
import app.emas.Emas
import app.network4.AppErrorInterceptor
import app.network4.TokenStore

@Keep
class UserInfo(
    var token: String = "",
    var realname: String = "",
    var avatar_file_data: FileInfoBean? = null,
    var nickname: String = "",
    var mobile: String = "",
    var idcard_front_file_id_data: FileInfoBean? = null,
    var idcard_back_file_id_data: FileInfoBean? = null,
    var idcard_status_text: String = "",
    var idcard_status: Int = 0,
    var idcard: String = "",
    var openid: String = "",
    var selectCompany: String = "",
): PageProtocol {

    /**
     * When mobile has exactly 11 characters, the getter rebuilds the mask, so 12345678901 gives
     * 123****8901. Otherwise it returns the backing field unchanged, which starts empty.
     */
    var encodePhone = ""
        get() {
            if (mobile.isNotEmpty() && mobile.length == 11) {
                field = mobile.substring(0, 3) + "****" + mobile.substring(7, 11)
            }

            return field
        }

    fun changeMobile(m: String) {
        mobile = m
    }

    fun decodePhone(): String {
        return mobile
    }


    /**
     * Copies profile fields from a fetched instance but leaves token and selectCompany untouched.
     * realname and the three file beans are replaced even when they are empty or null.
     */
    fun updateUserInfo(userInfo: UserInfo) {
        this.realname = userInfo.realname
        // Deserialized instances may carry nulls despite the declared types
        this.nickname = userInfo.nickname ?: this.nickname
        changeMobile(userInfo.mobile)
        this.idcard_status = userInfo.idcard_status
        this.idcard = userInfo.idcard ?: this.idcard
        this.avatar_file_data = userInfo.avatar_file_data
        this.idcard_front_file_id_data = userInfo.idcard_front_file_id_data
        this.idcard_back_file_id_data = userInfo.idcard_back_file_id_data
        idcard_status_text = userInfo.idcard_status_text ?: idcard_status_text
        openid = userInfo.openid ?: openid
        save(this)
    }

    fun setUserToken(token: String) {
        this.token = token
        // The field keeps the raw token, while TokenStore gets it with a Bearer prefix. The cache
        // is saved before Emas.updateUser is called.
        TokenStore.token = "Bearer $token"
        AppErrorInterceptor.redirecting = false
        save(this)
        Emas.updateUser()
    }

    /**
     * 获取是否微信绑定
     */
    val isBindWechat: Boolean
        get() = openid.isNotEmpty()

    /**
     * 是否实名认证
     */
    fun isRealName(): Boolean {
        return idcard_status == REAL_NAME_STATE_SUCCESS
    }

    /**
     * 微信统一命名
     */
    fun wechatName(): String {
        // If WeChat is bound, this returns the nickname, or an empty string when there is none. If
        // it is unbound, it returns the fixed label.
        return if (isBindWechat) {
            if (nickname.isNotEmpty()) {
                nickname
            } else ""
        } else "未绑定"
    }

    /**
     * 用户显示名称
     */
    fun userName(): String {
        // realname is used only when idcard_status is 3 and realname is non-empty. For example,
        // status 1 with a realname set still returns nickname.
        return if (isRealName() && realname.isNotEmpty()) {
            realname
        } else nickname
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // Reads the shared TokenStore, not this instance's token field.
        return !TokenStore.token.isNullOrEmpty()
    }

    /**
     * 退出登录
     */
    fun loginExit() {
        // Only the token is cleared; the saved copy keeps all profile fields.
        token = ""
        TokenStore.token = ""
        save(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(realname)
        // Each nullable file bean is preceded by a 0/1 flag, which createFromParcel reads to
        // decide whether to read the bean.
        if (avatar_file_data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            avatar_file_data!!.writeToParcel(dest, flags)
        }
        dest.writeString(nickname)
        dest.writeString(mobile)
        if (idcard_front_file_id_data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            idcard_front_file_id_data!!.writeToParcel(dest, flags)
        }
        if (idcard_back_file_id_data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            idcard_back_file_id_data!!.writeToParcel(dest, flags)
        }
        dest.writeString(idcard_status_text)
        dest.writeInt(idcard_status)
        dest.writeString(idcard)
        dest.writeString(openid)
        dest.writeString(selectCompany)
    }

    companion object {

        const val REAL_NAME_STATE_NONE = 0
        const val REAL_NAME_STATE_ING = 1
        const val REAL_NAME_STATE_ERROR = 2
        const val REAL_NAME_STATE_SUCCESS = 3

        fun load(): UserInfo {
            return CacheStore.instance.get(USER_INFO_KEY, UserInfo::class.java) ?: UserInfo()
        }

        fun save(userInfo: UserInfo) {
            CacheStore.instance.put(USER_INFO_KEY, userInfo)
        }

        private const val USER_INFO_KEY = "user_info"

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(`in`: Parcel): UserInfo {
                // Values are read in exactly the order writeToParcel writes them, so adding or
                // reordering a field means changing both sides together.
                return UserInfo(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    if (`in`.readInt() == 0) null else FileInfoBean.CREATOR.createFromParcel(`in`),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    if (`in`.readInt() == 0) null else FileInfoBean.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else FileInfoBean.CREATOR.createFromParcel(`in`),
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
