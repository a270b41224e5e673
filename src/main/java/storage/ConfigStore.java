// Stand-in for the config store of the EMAS settings SDK (not served). Entries (calrotor's
// ServiceConfig) are kept in memory and in SharedPreferences once a context is attached; no config
// server is reached, so requestConfig only notes the key as wanted. It lives beside calrotor (not in
// stubs/) because it holds calrotor.ServiceConfig entries.
package storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import calrotor.ServiceConfig;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps one ServiceConfig per service name, plus wanted keys and listeners, all in concurrent
 * collections. attachContext fills entries from the stored copy, and reset empties everything.
 */
public class ConfigStore {
    public final String serviceName;
    public final String namespace;
    public String key;
    public String testKey;
    public boolean debug;
    public Application application;
    public SharedPreferences preferences;
    /**
     * Keys added through addKey, removed only by clearKey and reset.
     */
    public final Set<String> keys = new CopyOnWriteArraySet<>();
    /**
     * Keys passed to requestConfig, emptied only by reset.
     */
    public final Set<String> requested = new CopyOnWriteArraySet<>();
    /**
     * Entries keyed by ServiceConfig.service; a later entry with the same service replaces the
     * earlier one.
     */
    public final Map<String, ServiceConfig> entries = new ConcurrentHashMap<>();
    /**
     * Listener lists per key, cleared only by reset.
     */
    public final Map<String, List<ConfigListener>> listeners = new ConcurrentHashMap<>();

    public ConfigStore(String serviceName, String namespace) {
        this.serviceName = serviceName;
        this.namespace = namespace;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addKey(String key) {
        keys.add(key);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTestKey(String testKey) {
        this.testKey = testKey;
    }

    public void registerLifecycle(Application application) {
        this.application = application;
        attachContext(application);
    }

    public void attachContext(Context context) {
        // Loads at most once: a later call, even with another context, keeps the first preferences
        // and entries.
        if (context == null || preferences != null) {
            return;
        }
        // The file name joins a fixed prefix, the service name and the namespace with underscores,
        // so each pair gets its own file.
        preferences = context.getSharedPreferences("emas_settings_" + serviceName + "_" + namespace, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            try {
                // Each stored value is read as JSON text through String.valueOf; a value that
                // fails to parse is logged and skipped, and the rest still load.
                ServiceConfig config = ServiceConfig.fromJson(new JSONObject(String.valueOf(e.getValue())));
                if (config != null) {
                    // Keyed by the entry's own service field, not by the preference key it was
                    // stored under.
                    entries.put(config.service, config);
                }
            } catch (Exception ex) {
                Log.w("ConfigStore", "bad stored config " + e.getKey(), ex);
            }
        }
    }

    public ServiceConfig getEntry(String key) {
        // A null key gives null without a lookup, since ConcurrentHashMap rejects null keys.
        return key == null ? null : entries.get(key);
    }

    public void requestConfig(String key) {
        // Only records the key; nothing here fetches it, and debug adds a log line.
        requested.add(key);
        if (debug) {
            Log.d("ConfigStore", "config wanted: " + key);
        }
    }

    /** Drops the cached entry of key, or of every key when key is null. */
    public void remove(String key) {
        // Memory only: the preferences keep their copy, so a new store that attaches a context
        // loads it again.
        if (key == null) {
            entries.clear();
        } else {
            entries.remove(key);
        }
    }

    /** Drops the key's entry from memory and from the stored copy. */
    public void clearKey(String key) {
        // The key must be non-null, as ConcurrentHashMap.remove throws on null.
        entries.remove(key);
        keys.remove(key);
        if (preferences != null) {
            // apply writes the removal in the background.
            preferences.edit().remove(key).apply();
        }
    }

    public void addListener(String key, ConfigListener listener) {
        // The first listener for a key creates its list; later ones append, and a listener added
        // twice is held twice.
        List<ConfigListener> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    /**
     * Empties the four collections and the whole preferences file, but keeps key, testKey, debug,
     * application and preferences.
     */
    public void reset() {
        entries.clear();
        keys.clear();
        requested.clear();
        listeners.clear();
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
