// Stand-in for cn.jpush.android.ups.TokenResult of the JPush Android SDK (not served): the outcome of a
// token registration (token = this install's registration id, returnCode 0 = success).
package cn.jpush.android.ups

data class TokenResult(
    val token: String,
    val actionType: Int,
    val returnCode: Int
)
