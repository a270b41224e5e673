// Stand-in for the watch (ANR / main thread watchdog) manager of the Alibaba EMAS HA SDK (not
// served): records what it was started with.
package watch;

import android.content.Context;
import android.util.Log;

public class WatchManager {
    public static final WatchManager INSTANCE = new WatchManager();

    public Context context;
    public String appVersion;
    public boolean debug;

    public static WatchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appVersion, boolean debug) {
        this.context = context;
        this.appVersion = appVersion;
        this.debug = debug;
        Log.i("WatchManager", "watch started for " + appVersion);
    }
}
