/*
 * Maps each adapter plugin enum constant to a new instance of the matching plugin class, so every
 * call returns a fresh object. Constants with no case here log a warning and return null, which
 * callers must handle. A null type throws NullPointerException from the enum switch.
 */
package beltetro;

import android.util.Log;

import plugins.Plugin;

import plugins.ApmPlugin;
import plugins.CrashReporterPlugin;
import ha.plugin.CrashSamplingPlugin;
import ha.plugin.NetworkMonitorPlugin;
import plugins.TlogPlugin;
import plugins.UtPlugin;
import ha.plugin.WatchPlugin;

public class AliHaPluginFactory {

    public static Plugin createPlugin(com.alibaba.ha.adapter.Plugin type){
        Plugin plugin = null;
        switch (type){
            case ut:
                plugin = new UtPlugin();
                break;
            case apm:
                plugin = new ApmPlugin();
                break;
            case watch:
                plugin = new WatchPlugin();
                break;
            case networkmonitor:
                plugin = new NetworkMonitorPlugin();
                break;
            case crashreporter:
                plugin = new CrashReporterPlugin();
                break;
            // The olympic constant is served by CrashSamplingPlugin.
            case olympic:
                plugin = new CrashSamplingPlugin();
                break;
            case tlog:
                plugin = new TlogPlugin();
                break;
            default:
                Log.w("AliHaAdapter", "plugin not exist! ");
                break;
        }
        return plugin;
    }
}
