// Stand-in for the Alibaba TLog SDK's logger (not served), which app/netlog imports under the obfuscated name
// b0.SelectableItem: each line is written to the device log under its module and tag instead of being uploaded.
package b0

import android.util.Log

object SelectableItem {
    fun info(module: String, tag: String, message: String) {
        Log.i(tag, "[$module] $message")
    }

    fun error(module: String, tag: String, message: String) {
        Log.e(tag, "[$module] $message")
    }
}
