/*
 * Handles JPush callbacks: connection changes, custom messages, button clicks and arriving
 * notifications are only logged. When a notification is opened, its title and content are put in a
 * bundle and its extras JSON picks the screen to launch. That screen is the message detail
 * activity or, by default, the main activity. Any failure along that path is printed and
 * swallowed.
 */
package cn.garvovia.hms.galtatix.api.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.json.toJsonObject
import app.json.toJsonString
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

class PushReceiver : JPushMessageService() {

    @JvmField
    val logTag = "PushMessageReceiver"

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(logTag, "[onConnected] $isConnected")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage) {
        Log.e(logTag, "[onMessage] $customMessage")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Log.e(logTag, "[onMultiActionClicked] 用户点击了通知栏按钮")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.e(logTag, "[onNotifyMessageArrived] ${message.toJsonString()}")
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage) {
        try {
            // The title and content go into the bundle on both paths, so either activity receives
            // them.
            val bundle = Bundle()
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle)
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent)
            val extras: String? = message.notificationExtras
            // Null or empty extras skip parsing and fall through to the main activity. Example:
            // extras {"type":1,"value":"42"} open the detail page with notifyMessageId "42", while
            // {"type":2} opens the main activity.
            if (!extras.isNullOrEmpty()) {
                val extrasJson = extras.toJsonObject()
                // type 1 notifications open the message detail page for the given id
                if (extrasJson.has("type") && extrasJson["type"].asInt == 1 && extrasJson.has("value")) {
                    bundle.putString("notifyMessageId", extrasJson["value"].asString)
                    // Activity classes are looked up by name at run time, so a missing class
                    // throws and is caught below.
                    val intent = Intent(context, Class.forName("cn.garvovia.hms.galtatix.message.page.messagedetail.MessageDetailActivity"))
                    intent.putExtras(bundle)
                    // Starting an activity from a non-activity context needs NEW_TASK; CLEAR_TOP
                    // removes activities above an existing instance of the target.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    context!!.startActivity(intent)
                    // Returning here skips both the main-activity fallback and the closing log.
                    return
                }
            }

            val intent = Intent(context, Class.forName("cn.garvovia.hms.galtatix.main.feature.main.MainActivity"))
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        Log.e(logTag, "[onNotifyMessageOpened] $message")
    }

}
