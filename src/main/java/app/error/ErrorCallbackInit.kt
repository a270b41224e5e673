/*
 * Installs a callback on ErrorCollector that logs each collected item's summary, then starts
 * ErrorReporter.
 */
package app.error

import com.blankj.utilcode.util.LogUtils
import crash.ErrorCollector
import crashinfo.SelectableItem

object ErrorCallbackInit {

    /**
     * Returns a new single-entry map on each call; the item is only logged, not kept.
     */
    fun buildInitResult(item: SelectableItem): Map<String, String> {
        val hashMap = HashMap<String, String>()
        LogUtils.d("initErrorCallback: 收集到报错信息," + item.summary())
        hashMap["hpd"] = "success"
        return hashMap
    }

    fun init() {
        registerErrorCallback()
        ErrorReporter.start()
    }

    private fun registerErrorCallback() {
        ErrorCollector.getInstance().setErrorCallback { info -> buildInitResult(info) }
    }

}
