/*
 * Declares one hook that passes an activity and its intent to a handler.
 */
package app.wechat

import android.app.Activity
import android.content.Intent

interface ActivityIntentHandler {
    fun handleIntent(activity: Activity, intent: Intent?)
}
