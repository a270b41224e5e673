// Stand-in for cn.jpush.android.api.CustomMessage of the JPush Android SDK (not served): a pass-through
// (non-notification) message handed to JPushMessageService.onMessage.
package cn.jpush.android.api

data class CustomMessage(
    var title: String? = null,
    var message: String? = null,
    var extra: String? = null
)
