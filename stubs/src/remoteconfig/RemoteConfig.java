// Stand-in for the EMAS remote config client (not served). No config server is reached: a value
// put with update() (or none) is what listeners see.
package remoteconfig;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    public final String appKey;
    public final String namespace;
    public String appSecret;
    public Context context;
    public Application application;
    public final Map<String, Object> values = new HashMap<>();
    public final Map<String, ConfigListener<Object>> listeners = new HashMap<>();

    public RemoteConfig(String appKey, String namespace) {
        this.appKey = appKey;
        this.namespace = namespace;
    }

    public static RemoteConfig create(String appKey, String namespace) {
        return new RemoteConfig(appKey, namespace);
    }

    public RemoteConfig appSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public RemoteConfig context(Context context) {
        this.context = context;
        return this;
    }

    public RemoteConfig application(Application application) {
        this.application = application;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void listen(String key, Class<T> type, ConfigListener<T> listener) {
        listeners.put(key, (ConfigListener<Object>) listener);
    }

    public void update(String key, Object value) {
        Object old = values.put(key, value);
        ConfigListener<Object> listener = listeners.get(key);
        if (listener != null) {
            listener.onChanged(old, value);
        }
    }
}
