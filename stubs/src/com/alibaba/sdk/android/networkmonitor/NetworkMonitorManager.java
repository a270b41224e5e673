// Stand-in for com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager of the Alibaba EMAS
// network monitor (not served): keeps the configuration, host, http switch and user nick it is
// given; nothing is uploaded.
package com.alibaba.sdk.android.networkmonitor;

import android.content.Context;
import android.util.Log;

public class NetworkMonitorManager {
    public static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();

    public Config config;
    public boolean httpEnabled;

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
        Log.i("NetworkMonitor", "init appId=" + config.appId + " host=" + config.host);
    }

    public void changeHost(String host) {
        if (config != null) {
            config.host = host;
        }
    }

    public void openHttp(boolean enable) {
        httpEnabled = enable;
    }

    public void updateUserNick(String userNick) {
        if (config != null) {
            config.userNick = userNick;
        }
    }

    public static class Config {
        public Context context;
        public String appId;
        public String appKey;
        public String appSecret;
        public String appVersion;
        public String host;
        public String channel;
        public String rsaPublicKey;
        public String userNick;

        public Config context(Context context) {
            this.context = context;
            return this;
        }

        public Config appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Config appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Config host(String host) {
            this.host = host;
            return this;
        }

        public Config channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config rsaPublicKey(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
            return this;
        }

        public Config userNick(String userNick) {
            this.userNick = userNick;
            return this;
        }
    }
}
