// Stand-in for the logger of the Taobao Olympic monitor (not served).
package logger;

import android.util.Log;

public class Logger {
    public static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void log(String tag, Object message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logThrowable(Throwable t) {
        Log.w("Olympic", t);
    }
}
