// Stand-in for the log upload of the Alibaba TLog SDK (not served here): the network timing log
// that the app hands to it is written to the device log instead of being uploaded.
package logging

import android.util.Log

object LogReporter {
    private const val TAG = "LogReporter"

    fun report(log: String) {
        Log.i(TAG, log)
    }

    fun reportError(log: String) {
        Log.e(TAG, log)
    }
}
