/*
 * Starts a network monitor once, from the app configuration plus an RSA public key that must
 * already have been set through setRsaPublicKey. Static controls forward host, HTTP and user-nick
 * changes to the monitor manager. NetworkMonitorControl.host is read at start, and enabled becomes
 * true only after init succeeds. From then on, setHost also pushes each new host to the running
 * monitor.
 */
package ha.plugin;


import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import java.util.concurrent.atomic.AtomicBoolean;

import plugins.Plugin;
import plugins.PluginConfig;

/**
 * 网络监控插件
 */
public class NetworkMonitorPlugin implements Plugin {

    /**
     * Set before init is attempted, so a failed init is not retried by later start calls.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public String rsaPublicKey;

    @Override
    public void start(PluginConfig basicConfigure) {
        Application application = basicConfigure.application;
        Context context = basicConfigure.context;
        String appId = basicConfigure.appId;
        String appKey = basicConfigure.appKey;
        String v = basicConfigure.appVersion;
        String channel = basicConfigure.channel;
        String userNick = basicConfigure.userNick;
        String appSecret = basicConfigure.appSecret;

        // appId, appKey, appSecret and the version must all be non-null, and the key must be
        // non-empty. Either the application or the context is enough, with the application
        // preferred.
        if (((application != null || context != null) &&
            appId != null && appKey != null &&
            appSecret != null && v != null && !TextUtils.isEmpty(rsaPublicKey))) {
            if (initialized.compareAndSet(false, true)) {
                try {
                    NetworkMonitorManager.Config config = new NetworkMonitorManager.Config()
                            .context(application != null ? application : context)
                            .appId(appId)
                            .appKey(appKey)
                            .appSecret(appSecret)
                            .appVersion(v)
                            .host(NetworkMonitorControl.host)
                            .channel(channel)
                            .rsaPublicKey(rsaPublicKey)
                            .userNick(userNick);
                    NetworkMonitorManager.getInstance().init(config);
                    NetworkMonitorControl.setEnabled(true);
                } catch (Throwable throwable) {
                    Log.w("AliHaAdapter", "init networkmonitor failed. ", throwable);
                }
            }
        } else {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
        }
    }

    @Override
    public String getName() {
        return com.alibaba.ha.adapter.Plugin.networkmonitor.name();
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    public static class NetworkMonitorControl {
        /**
         * Shared static state. It also changes through setEnabled, which returns the new value.
         */
        public static boolean enabled = false;
        public static String host;

        public static boolean setEnabled(boolean enable) {
            enabled = enable;
            return enabled;
        }

        public static void setLogEnabled(boolean enabled) {

        }

        /**
         * Before a successful start the host is only stored, and init picks it up. Afterwards it
         * is also applied to the running monitor.
         */
        public static void setHost(String host) {
            NetworkMonitorControl.host = host;
            if (enabled) {
                NetworkMonitorManager.getInstance().changeHost(NetworkMonitorControl.host);
            }
        }

        /**
         * Any Throwable from the manager is swallowed here and in setUserNick, so callers get no
         * failure signal.
         */
        public static void setHttpEnabled(boolean enable) {
            try {
                NetworkMonitorManager.getInstance().openHttp(enable);
            } catch (Throwable throwable) {

            }

        }

        public static void setUserNick(String userNick) {
            try {
                NetworkMonitorManager.getInstance().updateUserNick(userNick);
            } catch (Throwable throwable) {
            }
        }
    }
}
