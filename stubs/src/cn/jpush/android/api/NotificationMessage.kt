// Stand-in for cn.jpush.android.api.NotificationMessage of the JPush Android SDK (not served): the
// notification handed to JPushMessageService, with the fields PushReceiver reads.
package cn.jpush.android.api

data class NotificationMessage(
    var notificationTitle: String? = null,
    var notificationContent: String? = null,
    var notificationExtras: String? = null
)
