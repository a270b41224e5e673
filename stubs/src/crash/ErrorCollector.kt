// Stand-in for the EMAS crash-reporter error collector that app/error/* calls as
// crash.ErrorCollector (the Alibaba EMAS SDK is not served). A reported error is wrapped in a
// SelectableItem, handed to the registered callback for its extra fields, and logged.
package crash

import android.util.Log
import crashinfo.SelectableItem

class ErrorCollector private constructor() {

    private var errorCallback: ((SelectableItem) -> Map<String, String>)? = null

    fun setErrorCallback(callback: (SelectableItem) -> Map<String, String>) {
        errorCallback = callback
    }

    fun report(error: Throwable) {
        val item = SelectableItem(error)
        val extra = errorCallback?.invoke(item) ?: emptyMap()
        Log.e(TAG, "report ${item.summary()} $extra", error)
    }

    companion object {
        private const val TAG = "ErrorCollector"
        private val instance = ErrorCollector()

        @JvmStatic
        fun getInstance(): ErrorCollector = instance
    }
}
