// Stand-in for the logger of the Alibaba EMAS HA / settings SDK (not served): a static switch and
// log for the Olympic plugin, and per-tag instances from settings.LoggerFactory.
package logging;

import android.util.Log;

public class Logger {
    public static volatile boolean enabled;

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void printThrowable(Throwable t) {
        if (enabled) {
            Log.w("AliHaAdapter", t);
        }
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
