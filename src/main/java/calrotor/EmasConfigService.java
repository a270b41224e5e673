/*
 * Exposes one service's configuration through chainable setup calls and typed getters, with a
 * ConfigStore doing the storage and fetching. Setup calls forward to the store and return this.
 * Every read goes through resolveValue, which takes the store's entry, checks its lifetime and
 * converts its JSON payload to the requested type, falling back to a default. Typed getters read
 * in once mode and then call store.remove for the key. watch reports the current value and then
 * attaches a store listener.
 */
package calrotor;

import android.app.Application;
import android.content.Context;

import org.json.JSONException;

import java.util.Iterator;

import parsing.Message;

import logging.Logger;

import settings.BaseConfigService;
import settings.ConfigCallback;
import settings.ConfigEditor;
import settings.ConfigQuery;
import settings.LoggerFactory;

import storage.ConfigListener;
import storage.ConfigStore;

public class EmasConfigService extends BaseConfigService {

    public final static Logger logger = LoggerFactory.create("EmasSettingService");

    /**
     * Created once per instance from the service name and namespace; every editor and getter call
     * delegates to it.
     */
    public final ConfigStore store;

    public EmasConfigService(String serviceName, String namespace) {
        store = new ConfigStore(serviceName, namespace);
    }

    @Override
    public ConfigEditor setKey(String key) {
        store.setKey(key);
        return this;
    }

    @Override
    public ConfigEditor withKey(String key) {
        store.addKey(key);
        return this;
    }

    @Override
    public ConfigEditor enableDebug(boolean enable) {
        store.setDebug(enable);
        return this;
    }

    @Override
    public ConfigEditor register(Application app) {
        store.registerLifecycle(app);
        // The registry guards its own registration with a flag, so registering several services
        // still installs a single lifecycle callback.
        SettingsRegistry.getInstance().registerLifecycle(app);
        return this;
    }

    @Override
    public ConfigEditor attachContext(Context context) {
        store.attachContext(context);
        return this;
    }

    // Returns a cached value if present, otherwise asks the store for the key and falls back to the default.
    @Override
    public <T> T getValue(String key, Class<T> cls, T defaultValue, boolean once) {
        // Null is passed as the default so a miss shows up as null; passing defaultValue here
        // would hide the miss and skip the fetch below.
        T t = resolveValue(key, cls, null, once);
        if (t != null) {
            // A hit read once is consumed: the entry is removed, so the next call goes to the
            // store again. Other reads keep it for later calls.
            if (once) store.remove(key);
            return t;
        }
        store.requestConfig(key);
        return resolveValue(key, cls, defaultValue, once);
    }

    @Override
    public <T> T getValueOnce(String key, Class<T> cls, T defaultValue) {
        // Once mode skips the lifetime check, so an expired entry still resolves; store.remove is
        // called afterwards whether or not anything was found.
        T t = resolveValue(key, cls, defaultValue, true);
        store.remove(key);
        return t;
    }

    @Override
    public <T> T getValueFor(String key, Class<T> cls) {
        return getValueOnce(key, cls, null);
    }

    @Override
    public ConfigEditor remove(String key) {
        store.clearKey(key);
        return this;
    }

    @Override
    public <T> void watch(final String key, final Class<T> cls, final ConfigCallback<T> callback) {
        T val = resolveValue(key, cls, null, false);
        if (callback != null) {
            boolean hasCallback = false;
            if (val != null) {
                hasCallback = true;
                callback.onValue(key, val);
            }
            // Captured for the listener: if the callback already received a value above, later
            // onChanged calls never invoke it again; otherwise each change reports the fresh value
            // or onMissing.
            final boolean alreadyCallback = hasCallback;
            store.addListener(key, new ConfigListener() {
                @Override
                public void onChanged() {
                    T val = resolveValue(key, cls, null, false);
                    if (!alreadyCallback) {
                        if (val != null) {
                            callback.onValue(key, val);
                        } else {
                            callback.onMissing();
                        }
                    }
                }
            });
        } else {
            // A null callback attaches no listener and instead calls store.remove for the key.
            store.remove(key);
        }
    }

    /**
     * Returns defaultValue when there is no entry, no conf, an expired lifetime, a wrong payload
     * shape or a failed conversion; conversion exceptions are logged, not thrown.
     */
    public final <T> T resolveValue(final String key, Class<T> type, T defaultValue, boolean once) {
        ServiceConfig entry = store.getEntry(key);
        if (entry == null) {
            return defaultValue;
        }
        if (entry.conf == null) {
            return defaultValue;
        }
        if (!once && entry.ttl > 0) {
            // Example: startTime 1000, ttl 500, now 1600 gives offset 600, which is at least 500,
            // so the default is returned; a ttl of 0 skips this check entirely.
            long offset = Math.abs(System.currentTimeMillis() - entry.startTime);
            if (offset >= entry.ttl) {
                return defaultValue;
            }
        }
        if (type == String.class || type == Integer.class || type == Long.class) {
            // Scalar types need a payload with exactly one key, whose value is read whatever the
            // key's name: {"v":5} read as Integer gives 5, while {"a":1,"b":2} logs a warning and
            // falls through to the default.
            if (entry.conf.length() != 1) {
                logger.warn("service: " + key + " get " + type.getSimpleName() + " error. excepted one "
                        + type.getSimpleName() + " config, but actually " + entry.conf.toString());
            } else {
                Iterator<String> iter = entry.conf.keys();
                String next = iter.next();
                try {
                    if (type == String.class) {
                        return (T) entry.conf.getString(next);
                    } else if (type == Integer.class) {
                        return (T) (Integer) entry.conf.getInt(next);
                    } else if (type == Long.class) {
                        return (T) (Long) entry.conf.getLong(next);
                    }
                } catch (JSONException e) {
                    logger.error("service: " + key + "get " + type.getSimpleName() + "error. ", e);
                }
            }
        } else {
            // Any other type, including the Boolean, Float and Double used by the getters below,
            // is built by Message.parse from the whole payload's JSON text.
            try {
                return Message.parse(entry.conf.toString(), type);
            } catch (Throwable t) {
                logger.error("service: " + key + "get " + type.getSimpleName() + "error. ", t);
            }
        }
        return defaultValue;
    }

    public EmasConfigService setTestKey(String testKey) {
        store.setTestKey(testKey);
        return this;
    }

    public void clearCache() {
        // The registry calls this for each service it holds on every activity resume.
        store.remove(null);
    }

    @Override
    public ConfigQuery getKey(String key) {
        return setTestKey(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultVal) {
        // The primitive default is boxed for the generic read and the result is unboxed on return.
        return getValueOnce(key, Boolean.class, defaultVal);
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public int getInt(String key, int defaultVal) {
        return getValueOnce(key, Integer.class, defaultVal);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public long getLong(String key, long defaultVal) {
        return getValueOnce(key, Long.class, defaultVal);
    }

    @Override
    public long getLongValue(String key) {
        return getLong(key, 0);
    }

    @Override
    public float getFloat(String key, float defaultVal) {
        return getValueOnce(key, Float.class, defaultVal);
    }

    @Override
    public float getFloatValue(String key) {
        return getFloat(key, 0);
    }

    @Override
    public double getDouble(String key, double defaultVal) {
        return getValueOnce(key, Double.class, defaultVal);
    }

    @Override
    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    @Override
    public String getString(String key, String defaultVal) {
        return getValueOnce(key, String.class, defaultVal);
    }

    @Override
    public String getString(String key) {
        return getString(key, "");
    }


    @Override
    public void clearAll() {
        store.reset();
    }
}
