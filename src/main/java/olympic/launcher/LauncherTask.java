/*
 * Starts the monitoring setup for an Application. run() initialises the shared Global and loads
 * persisted config from the "olympic" preferences, then uses random sampling to decide whether to
 * enable monitoring. Only sampled processes start Global, push params into Config, install the
 * flag policy and the StrictMode policies, wire ViolationDispatcher to ReportObserver and check
 * for the looper-hook marker file. The params map supplies "isDebuggable" and "appVersion", read
 * through getParam with defaults.
 */
package olympic.launcher;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import compat.ApiCompatPlugin;
import core.Config;
import core.Global;
import dispatcher.ViolationDispatcher;
import logger.Logger;
import looper.MessageLooperHookPlugin;
import report.ReportObserver;
import utils.DebugUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LauncherTask implements Runnable {
    public static final String TAG = "OlympicLauncher";
    public final Application application;
    public final Map<String, Object> params;

    /**
     * Both arguments are required; null for either throws before any field is set.
     */
    public LauncherTask(Application application, Map<String, Object> params) {
        if (application == null || params == null) {
            throw new IllegalArgumentException("application or params must not null!");
        }
        this.application = application;
        this.params = params;
    }

    @Override
    public void run() {
        Global.instance().init(this.application);
        int mNowSdk = Build.VERSION.SDK_INT;
        // Cached values must be in Config before isSampled reads the sample keys, so loading comes
        // before sampling.
        loadCachedConfig();
        Log.e(TAG, "Init Start");
        // ApiCompatPlugin runs on SDK 26 to 28 inclusive, whether or not the process is sampled.
        if (mNowSdk >= 26 && mNowSdk <= 28) {
            new ApiCompatPlugin().execute();
        }
        // Unsampled processes skip everything below; Global is initialised but never started.
        if (isSampled()) {
            Global.instance().start();
            syncConfig();
            applyPerformance();
            initCollectors();
            checkLooperHook();
            Log.e(TAG, "Init Success");
        }
    }

    /**
     * nextFloat() lies in [0,1), so a rate of 1.0 always samples and 0.0 never does, while 0.005
     * samples about one process in two hundred. A stored "OlympicSample" value in Config overrides
     * the computed rate.
     */
    public final boolean isSampled() {
        Random random = new Random();
        float rateSample = getSampleRate();
        Logger.log(TAG, rateSample);
        return random.nextFloat() < Config.getFloat("OlympicSample", rateSample);
    }

    public final float getSampleRate() {
        if (getParam("isDebuggable", Boolean.valueOf(false)).booleanValue() && DebugUtils.isDebugMode()) {
            return 1.0f;
        }
        String[] versionNumberArray = ((String) getParam("appVersion", "1.0.0.0")).split("\\.");
        if (versionNumberArray.length <= 3) {
            return Config.getFloat("Release", 0.0f);
        }
        if (versionNumberArray[3].length() > 3) {
            return 1.0f;
        }
        return Config.getFloat("GrayScaleExperiment", 0.5E-2f);
    }

    public final void checkLooperHook() {
        // The looper hook is installed only when this marker file exists on the device.
        if (new File("/data/local/tmp/.olympic_message_looper_hook").exists()) {
            new MessageLooperHookPlugin().execute();
        }
    }

    public final void applyPerformance() {
        if (Config.getBoolean("Performance", true)) {
            // withAll sets the eight detector bits (255), so PerformanceMode.setPolicy starts each
            // detector plugin; the log, trace and throw bits stay off.
            PerfCompat.applyPolicy(new PerfCompat.PolicyWrapper.PolicyWrapperBuilder().withAll().build());
        }
        // A StrictMode thread policy applies to the calling thread, so it is set directly when
        // already on the main thread and posted to the main looper otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ThreadCompat.applyPolicy(new ThreadCompat.ThreadPolicyWrapper.ThreadPolicyBuilderWrapper().detectAll().build());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ThreadCompat.applyPolicy(new ThreadCompat.ThreadPolicyWrapper.ThreadPolicyBuilderWrapper().detectAll().build());
                }
            });
        }
        // The VM policy is process-wide, so it is applied from whichever thread runs this method.
        VmCompat.VmPolicyWrapper.VmPolicyBuilderWrapper builder = new VmCompat.VmPolicyWrapper.VmPolicyBuilderWrapper();
        builder.penaltyDropBox().detectActivityLeaks().detectLeakedClosableObjects().detectLeakedRegistrationObjects().detectLeakedSqlLiteObjects();
        VmCompat.applyPolicy(builder.build());
    }

    public final void syncConfig() {
        HashMap<String, Object> configMaps = new HashMap<>();
        // Config receives the flag as the string "true" or "false", not as a Boolean.
        configMaps.put("isDebuggable", String.valueOf(getParam("isDebuggable", Boolean.valueOf(false)).booleanValue()));
        Config.update(configMaps);
        Logger.setDebug(DebugUtils.isLogEnabled());
    }

    public final void initCollectors() {
        ViolationDispatcher.instance().setExecutor(Global.instance().getExecutor());
        ViolationDispatcher.instance().addObserver(new ReportObserver());
    }

    public final void loadCachedConfig() {
        // Reads the same private "olympic" preferences that OrangeConfigHelper writes; a failing
        // update is logged and run() carries on.
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("olympic", 0);
        try {
            Config.update((Map) sharedPreferences.getAll());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * The cast is unchecked, so a stored value of the wrong type fails with ClassCastException
     * only where the caller uses it. For example, a String under "isDebuggable" fails at
     * booleanValue(). A key mapped to null returns the default.
     */
    public final <T> T getParam(String key, T defaultValue) {
        Object value = this.params.get(key);
        if (value != null) {
            return (T) value;
        }
        return defaultValue;
    }
}
