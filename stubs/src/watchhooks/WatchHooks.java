// Stand-in for the watch hook registry of the Alibaba EMAS HA SDK (not served).
package watchhooks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WatchHooks {
    public static final List<DefaultWatchHook> hooks = new CopyOnWriteArrayList<>();

    public static void register(DefaultWatchHook hook) {
        hooks.add(hook);
    }
}
