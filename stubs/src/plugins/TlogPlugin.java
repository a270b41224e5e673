// Stand-in for the tlog plugin of the Alibaba EMAS HA SDK (not served), created by
// beltetro/AliHaPluginFactory: starting it records that it started and logs the app it runs for.
package plugins;

import android.util.Log;

import com.alibaba.ha.adapter.Plugin;

public class TlogPlugin implements plugins.Plugin {
    public boolean started;

    @Override
    public void start(PluginConfig config) {
        started = true;
        Log.i("AliHaAdapter", getName() + " started, appId=" + config.appId + " channel=" + config.channel);
    }

    @Override
    public String getName() {
        return Plugin.tlog.name();
    }
}
