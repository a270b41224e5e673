// Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK, which is not served (the
// served io.github.jpush:jiguang-sdk is JPush's server-side Java SDK). With no push server behind it,
// this install's registration id is made locally on its first registration and kept in the app's
// SharedPreferences, so it stays the same on every later start.
package cn.jpush.android.api

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.UUID

object JPushInterface {

    private const val TAG = "JPush"
    private const val PREFS_NAME = "cn.jpush.android.prefs"
    private const val KEY_REGISTRATION_ID = "registration_id"

    @Volatile
    private var debugMode = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    /** The id given to this install by its registration; empty until it has registered. */
    @JvmStatic
    fun getRegistrationID(context: Context): String =
        prefs(context).getString(KEY_REGISTRATION_ID, null).orEmpty()

    /** Registers this install: the first call makes its id, later calls return the same one. */
    @Synchronized
    internal fun register(context: Context): String {
        val existing = getRegistrationID(context)
        if (existing.isNotEmpty()) return existing
        val registrationId = UUID.randomUUID().toString().replace("-", "").take(19)
        prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit()
        log("registered, registration id $registrationId")
        return registrationId
    }

    internal fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    internal fun log(message: String) {
        if (debugMode) Log.d(TAG, message)
    }
}
