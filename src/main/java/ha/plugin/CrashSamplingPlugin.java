/*
 * Receives detection results from the runtime, samples them at random per error type, and sends
 * the sampled ones through the reporter as error events. It also turns on thread, VM and
 * performance detection policies. start runs loadConfig and then setup, once per instance.
 * loadConfig fills sampleRates from a cached JSON string, or from the built-in default, and
 * subscribes to remote updates that replace the map and re-cache the string. The listener
 * installed in setup reads sampleRates for every result, so the table must be parsed before
 * results arrive.
 */
package ha.plugin;

import com.alibaba.ha.adapter.AliHaAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import errors.AggregationType;
import errors.ErrorEvent;
import logging.Logger;
import observer.ResultDispatcher;
import olympic.launcher.OlympicResult;
import olympic.launcher.PerfCompat;
import olympic.launcher.VmCompat;
import plugins.Plugin;
import plugins.PluginConfig;
import remoteconfig.ConfigListener;
import remoteconfig.RemoteConfig;
import reporting.ErrorReporter;
import runtime.OlympicFlags;
import runtime.OlympicRuntime;
import sampling.CrashSamplingRate;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashSamplingPlugin implements Plugin {
    /**
     * Guards start so that loading and setup happen at most once per instance, even when start is
     * called again or from several threads.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public static final String PLUGIN_NAME = "OlympicPlugin";
    /**
     * Built-in sampling table, used when no rate is cached yet. Each ratio pair is [total, hits],
     * so HA_MEM_LEAK at [50,1] keeps about one result in fifty.
     */
    public static final String DEFAULT_SAMPLING_CONFIG = "{\"filterConfigs\":[" +
            "{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]}," +
            "{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]}," +
            "{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]}," +
            "{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]}," +
            "{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}]}";

    /**
     * Maps an error type to its sampling rate. It stays null until parseFilterConfigs succeeds,
     * and each later successful parse replaces it whole.
     */
    public Map<String, CrashSamplingRate> sampleRates = null;

    @Override
    public void start(PluginConfig config) {
        Context context = config.context;
        if (null == context) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }
        try {
            // compareAndSet flips the flag before any work starts, so an exception inside
            // loadConfig or setup still leaves the plugin marked as started and later calls do not
            // retry.
            if (initialized.compareAndSet(false, true)) {
                loadConfig(config);
                setup(context, config.olympicFlag);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    /**
     * Draws a number in [0, total) and counts a hit when it falls in [start, end). Parsing always
     * sets start to 0, so [1000,1] hits only on draw 0, about 0.1% of the time. total must be
     * positive, because Random.nextInt rejects a zero or negative bound.
     */
    public final boolean isRateHit(CrashSamplingRate crashSamplingRate) {
        int i = new Random().nextInt(crashSamplingRate.total);
        return i >= crashSamplingRate.start && i < crashSamplingRate.end;
    }

    /**
     * Types with no entry in the table are always sampled; the log lines call this the default [1,
     * 1].
     */
    public final boolean shouldSample(String type) {
        CrashSamplingRate rates = sampleRates.get(type);

        if (rates != null) {
            return isRateHit(rates);
        }

        return true;
    }

    /**
     * z becomes the runtime flag. The adapter's debug mode decides both whether internal logging
     * is on and whether each policy below logs its violations.
     */
    public final void setup(Context context, boolean z) {
        OlympicRuntime.getInstance().init(context);
        OlympicFlags.setFlag(z);
        Logger.setEnabled(AliHaAdapter.getInstance().isDebug());
        // Every detection result goes through this listener. Sampled results are logged, built
        // into an event and sent with the runtime's context; the rest are only logged.
        ResultDispatcher.getInstance().setListener(new ResultDispatcher.Listener() {
            @Override
            public void onResult(OlympicResult olympicResult) {
                if (shouldSample(olympicResult.getType())) {
                    // The rate is looked up again only for the log text; null means the type had
                    // no table entry.
                    CrashSamplingRate sampleRate = sampleRates.get(olympicResult.getType());
                    if (sampleRate == null) {
                        Logger.log(PLUGIN_NAME, "hit sample, type: " + olympicResult.getType() + ", sample rate: default [1, 1]");
                    } else {
                        Logger.log(PLUGIN_NAME, "hit sample, type: " + olympicResult.getType() + ", sample rate: " + sampleRate.ratio);
                    }

                    Context b = OlympicRuntime.getInstance().getContext();
                    ErrorEvent event = buildEvent(olympicResult);
                    ErrorReporter.getInstance().send(b, event);
                } else {
                    CrashSamplingRate sampleRate = sampleRates.get(olympicResult.getType());
                    if (sampleRate == null) {
                        Logger.log(PLUGIN_NAME, "not hit sample, type: " + olympicResult.getType() + ", sample rate: default [1, 1]");
                    } else {
                        Logger.log(PLUGIN_NAME, "not hit sample, type: " + olympicResult.getType() + ", sample rate: " + sampleRate.ratio);
                    }
                }
            }

            // Masks the first UID marker. It drops the character before the marker, the marker
            // itself and the six characters after it, and puts " UID XXXXX " in their place. For
            // example, "a UID123456 b" becomes "a UID XXXXX  b". If a cut point falls outside the
            // string, the exception is logged and the stack is returned unchanged.
            public final String sanitizeStack(OlympicResult olympicResult) {
                String stack = olympicResult.getStack();
                //对堆栈信息进行处理，隐藏UID的关键词
                if (stack != null) {
                    int idx = stack.indexOf("UID");
                    if (idx != -1) {
                        try {
                            String result = stack.substring(0, idx - 1);
                            int len = idx + 9;
                            result = result + " UID XXXXX " + stack.substring(len);
                            stack = result;
                        } catch (Exception e) {
                            Logger.printThrowable(e);
                        }
                    }
                }

                return stack;
            }

            // Returns the exception string when it is non-empty; otherwise it falls back to
            // getContent.
            public final String resolveContent(OlympicResult olympicResult) {
                String content = "";
                //无堆栈时优先取 getExString，为空再取 getContent
                if (TextUtils.isEmpty(olympicResult.getExString())) {
                    content = olympicResult.getContent();
                } else {
                    content = olympicResult.getExString();
                }

                return content;
            }

            // Maps known type names to numeric codes; any other name gives 0.
            public final int typeCode(String type) {
                int MEM_LEAK = 4;
                int MAIN_THREAD_BLOCK = 5;
                int MAIN_THREAD_IO = 6;
                int BIG_BITMAP = 7;
                int RESOURCE_LEAK = 9;
                int HA_SECURITY_GUARD = 11;

                switch (type) {
                    case "HA_MEM_LEAK":
                        return MEM_LEAK;
                    case "HA_MAIN_THREAD_BLOCK":
                        return MAIN_THREAD_BLOCK;
                    case "HA_MAIN_THREAD_IO":
                        return MAIN_THREAD_IO;
                    case "HA_BIG_BITMAP":
                        return BIG_BITMAP;
                    case "HA_RESOURCE_LEAK":
                        return RESOURCE_LEAK;
                    case "HA_SECURITY_GUARD":
                        return HA_SECURITY_GUARD;
                    default:
                        return 0;
                }
            }

            // Builds the event for one sampled result. Aggregation is by stack when a throwable or
            // an exception string exists, otherwise by content. Content is filled only when there
            // is no throwable.
            public final ErrorEvent buildEvent(OlympicResult olympicResult) {
                ErrorEvent event = new ErrorEvent();
                event.errorType = olympicResult.getType();
                event.typeCode = typeCode(olympicResult.getType());
                Throwable exception = olympicResult.getThrowable();
                String exType = olympicResult.getExString();

                if (exception != null || !TextUtils.isEmpty(exType)) {
                    event.aggregationType = AggregationType.STACK;
                } else {
                    event.aggregationType = AggregationType.CONTENT;
                }

                // The id joins the type with uptime in milliseconds, so "HA_MEM_LEAK" at 1234
                // gives "HA_MEM_LEAK1234". Two results of one type in the same millisecond share
                // an id.
                event.id = event.errorType + SystemClock.uptimeMillis(); // mock一个uuid
                event.stack = sanitizeStack(olympicResult);

                if (exception == null) {
                    event.content = resolveContent(olympicResult);
                }

                event.throwable = exception;
                event.extraInfo = null;

                event.version = "1.0.0";
                event.arg1 = "arg1";
                event.arg2 = "arg2";
                event.arg3 = "arg3";

                // sample_ratio carries the JSON text of the rate pair, such as "[50,1]", or
                // "[1,1]" for types with no entry.
                Map args = new HashMap<String, Object>();

                CrashSamplingRate sampleRate = sampleRates.get(olympicResult.getType());
                if (sampleRate != null) {
                    args.put("sample_ratio", sampleRate.ratio);
                } else {
                    args.put("sample_ratio", "[1,1]");
                }
                event.args = args;
                return event;
            }
        });

        // 线程策略
        olympic.launcher.ThreadCompat.ThreadPolicyWrapper.ThreadPolicyBuilderWrapper threadPolicyWrapper =
                new olympic.launcher.ThreadCompat.ThreadPolicyWrapper.ThreadPolicyBuilderWrapper();
        // The thread policy flags disk reads, disk writes and network access; violations are
        // logged only in debug mode.
        threadPolicyWrapper.detectDiskReads().detectDiskWrites().detectNetwork();

        if (AliHaAdapter.getInstance().isDebug()) {
            threadPolicyWrapper.penaltyLog();
        }

        olympic.launcher.ThreadCompat.applyPolicy(threadPolicyWrapper.build());

        // vm策略
        VmCompat.VmPolicyWrapper.VmPolicyBuilderWrapper vmPolicyBuilder = new VmCompat.VmPolicyWrapper.VmPolicyBuilderWrapper();
        // The VM policy flags leaked activities, closeables, SQLite objects and registrations,
        // plus file URI exposure, again logging only in debug mode.
        vmPolicyBuilder.detectActivityLeaks().detectLeakedClosableObjects().detectLeakedSqlLiteObjects()
                .detectLeakedRegistrationObjects().detectFileUriExposure();
        if (AliHaAdapter.getInstance().isDebug()) {
            vmPolicyBuilder.penaltyLog();
        }

        VmCompat.applyPolicy(vmPolicyBuilder.build());

        // 性能策略
        PerfCompat.PolicyWrapper.PolicyWrapperBuilder perfPolicyWrapperBuilder = new PerfCompat.PolicyWrapper.PolicyWrapperBuilder();
        // The performance policy enables main-thread block, prefs, bitmap, activity-leak, receiver
        // and service checks, with logging added only in debug mode.
        perfPolicyWrapperBuilder.withMainBlock().withPrefs().withBitmap()
                .withActivityLeak().withReceiver().withService();
        if (AliHaAdapter.getInstance().isDebug()) {
            perfPolicyWrapperBuilder.withLog();
        }

        PerfCompat.applyPolicy(perfPolicyWrapperBuilder.build());
    }

    @Override
    public String getName() {
        return com.alibaba.ha.adapter.Plugin.olympic.name();
    }

    public final void loadConfig(final PluginConfig config) {
        // The cached rate lives in a private preferences file under crash_sampling_rate, and the
        // built-in default is used when nothing is cached. The listener registered next keeps that
        // cache current.
        SharedPreferences preferences = config.context.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE);
        String defaultRate = preferences.getString("crash_sampling_rate", DEFAULT_SAMPLING_CONFIG);
        parseFilterConfigs(defaultRate);
        registerConfigListener(config);
    }

    /**
     * Replaces sampleRates and returns true only when the JSON has a non-empty filterConfigs
     * array. Entries without a type or a two-element ratio are skipped, so an array holding only
     * bad entries still yields an empty map and true. When two entries share a type, the last one
     * wins. Malformed JSON or a non-numeric ratio element throws JSONException, which is printed;
     * the method then returns false and keeps the previous table.
     */
    public final boolean parseFilterConfigs(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            JSONArray filterConfigs = jsonObject.optJSONArray("filterConfigs");

            if (filterConfigs != null && filterConfigs.length() > 0) {
                Map<String, CrashSamplingRate> rates = new HashMap<String, CrashSamplingRate>();

                for (int i = 0; i != filterConfigs.length(); ++i) {
                    JSONObject filterConfig = filterConfigs.optJSONObject(i);

                    // filterConfig: {"type": "HA_AAA", "ratio": [1000, 1]}
                    if (filterConfig != null) {
                        String type = filterConfig.optString("type");
                        JSONArray ratio = filterConfig.optJSONArray("ratio");

                        if (!TextUtils.isEmpty(type) && ratio != null && ratio.length() == 2) {
                            CrashSamplingRate crashSamplingRate = new CrashSamplingRate();
                            crashSamplingRate.ratio = ratio.toString();
                            crashSamplingRate.total = ratio.getInt(0);
                            crashSamplingRate.end = ratio.getInt(1);
                            crashSamplingRate.start = 0;
                            rates.put(type, crashSamplingRate);
                        }
                    }
                }

                // The table is built in a local map and assigned only after the loop, so a parse
                // that throws partway leaves the previous table untouched.
                sampleRates = rates;
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public final void registerConfigListener(final PluginConfig config) {
        // Subscribes to the remote value crash_sampling_rate. Only a non-empty value that parses
        // successfully is applied and cached, so the next start begins from it. Failure callbacks
        // are ignored.
        RemoteConfig configV2 = RemoteConfig.create(config.appKey, "crash");
        configV2.appSecret(config.appSecret).context(config.context).application(config.application);
        configV2.listen("crash_sampling_rate", String.class, new ConfigListener<String>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onChanged(String oldValue, String value) {
                if (!TextUtils.isEmpty(value)) {
                    // Writing the cache only after a successful parse keeps an unparseable remote
                    // value out of preferences.
                    if (parseFilterConfigs(value)) {
                        SharedPreferences preferences =
                                config.context.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE);
                        preferences.edit().putString("crash_sampling_rate", value).apply();
                    }
                }
            }
        });
    }
}
