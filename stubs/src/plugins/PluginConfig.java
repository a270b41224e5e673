// Stand-in for the start parameters the Alibaba EMAS HA SDK (not served) hands to each plugin;
// only the fields ha/plugin/* read.
package plugins;

import android.app.Application;
import android.content.Context;

public class PluginConfig {
    public Application application;
    public Context context;
    public String appId;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public boolean olympicFlag;
}
