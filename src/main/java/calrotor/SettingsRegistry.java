/*
 * Keeps one process-wide registry of config services keyed by service name and namespace.
 * getOrCreate hands out one shared instance per pair. registerLifecycle installs an activity
 * callback at most once, and that callback clears the cache of every held service whenever any
 * activity resumes.
 */
package calrotor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一管理EMAS SDK的配置下发
 */
public class SettingsRegistry {

    /**
     * Flipped by the first registerLifecycle call with a non-null application; later calls do
     * nothing.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final ConcurrentHashMap<String, EmasConfigService> services = new ConcurrentHashMap<>();

    public SettingsRegistry() {

    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialised, lazily and thread-safely under the
         * JVM's class initialisation rules.
         */
        public static SettingsRegistry INSTANCE = new SettingsRegistry();

        public static SettingsRegistry get() {
            return INSTANCE;
        }
    }

    public static SettingsRegistry getInstance() {
        return SettingsRegistry.SingletonHolder.get();
    }

    public EmasConfigService getOrCreate(String serviceName, String namespace) {
        // Example: service a with namespace b maps to a_--_b.
        String key = serviceName + "_--_" + namespace;
        EmasConfigService service = services.get(key);
        if (service == null) {
            // Double-checked: the lock-free get serves the common case, and the second get inside
            // the lock stops two threads from both creating an instance for the same key.
            synchronized (this) {
                service = services.get(key);
                if (service == null) {
                    service = new EmasConfigService(serviceName, namespace);
                    services.put(key, service);
                }
            }
        }
        return service;
    }

    public void registerLifecycle(Application application) {
        // Null returns before the flag changes, so a later call with a real application can still
        // register.
        if (application == null) {
            return;
        }
        if (initialized.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Only the resume event does work; the other callbacks are empty.
                    for (Map.Entry<String, EmasConfigService> entry : services.entrySet()) {
                        entry.getValue().clearCache();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }
}
