// Stand-in for cn.jiguang.api.utils.JCollectionAuth of the JPush/JCore Android SDK (not served): records
// whether the user consented to JPush's data collection (kept in the app's SharedPreferences).
package cn.jiguang.api.utils

import android.content.Context
import cn.jpush.android.api.JPushInterface

object JCollectionAuth {

    private const val KEY_AUTH = "collection_auth"

    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        JPushInterface.prefs(context).edit().putBoolean(KEY_AUTH, auth).apply()
        JPushInterface.log("collection auth $auth")
    }
}
