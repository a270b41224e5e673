/*
 * Keeps Config in step with the remote "Olympic" config group. register() attaches a listener; on
 * each update the listener re-fetches the whole group, applies it to Config and persists every
 * entry to the "olympic" preferences, which LauncherTask loads at the next start.
 */
package olympic.launcher;

import android.content.SharedPreferences;

import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import core.Config;
import core.Global;
import logger.Logger;

import java.util.Map;

public class OrangeConfigHelper {
    public static final String GROUP = "Olympic";
    public static final String TAG = "OlympicOrangeLauncher";

    public static class OrangeListener implements OConfigListener {
        public OrangeListener() {
        }

        // Config update callback: re-reads the whole group and stores it when not empty.
        public void onConfigUpdate(String groupName, Map<String, String> configs) {
            Map<String, String> mConfigs = OrangeConfig.getInstance().getConfigs(OrangeConfigHelper.GROUP);
            if (mConfigs != null && mConfigs.size() > 0) {
                saveConfigs(mConfigs);
            }
        }

        /**
         * A ClassCastException from Config.update is logged and the entries are still persisted;
         * apply() writes the preferences asynchronously.
         */
        public final void saveConfigs(Map<String, String> configs) {
            try {
                Config.update((Map) configs);
            } catch (ClassCastException e) {
                Logger.logThrowable(e);
            }
            SharedPreferences.Editor editor = Global.instance().getContext().getSharedPreferences("olympic", 0).edit();
            for (Map.Entry<String, String> entry : configs.entrySet()) {
                try {
                    editor.putString(entry.getKey(), entry.getValue());
                } catch (Exception e2) {
                    Logger.logThrowable(e2);
                }
            }
            editor.apply();
        }
    }

    public OrangeConfigHelper() {
    }

    public void register() {
        OrangeConfig.getInstance().getConfigs(GROUP);
        OrangeConfig orangeConfig = OrangeConfig.getInstance();
        String[] strArr = new String[1];
        strArr[0] = GROUP;
        OrangeListener listener = new OrangeListener();
        // The listener is registered for the single group in strArr.
        orangeConfig.registerListener(strArr, listener, true);
    }
}
