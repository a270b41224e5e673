// Stand-in for cn.jpush.android.ups.UPSRegisterCallBack of the JPush Android SDK (not served): the
// result listener of JPushUPSManager.registerToken.
package cn.jpush.android.ups

interface UPSRegisterCallBack {
    fun onResult(result: TokenResult)
}
