/*
 * Initialises the watch manager once with the context and app version, then registers the default
 * watch hook. start is rejected with a log entry when either value is null.
 */
package ha.plugin;


import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import plugins.Plugin;
import plugins.PluginConfig;
import watch.WatchManager;
import watchhooks.DefaultWatchHook;
import watchhooks.WatchHooks;

public class WatchPlugin implements Plugin {

    public AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void start(PluginConfig basicConfigure) {
        if (basicConfigure.appVersion == null || basicConfigure.context == null) {
            Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ");
            return;
        }
        // The hook is registered even when init throws, and the flag is already set by then, so
        // registration happens at most once per instance.
        if (initialized.compareAndSet(false, true)) {
            try {
                WatchManager.getInstance().init(basicConfigure.context, basicConfigure.appVersion, false);
            } catch (Exception e) {
                Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ", e);
            }
            WatchHooks.register(new DefaultWatchHook());
        }
    }

    @Override
    public String getName() {
        return com.alibaba.ha.adapter.Plugin.watch.name();
    }
}
