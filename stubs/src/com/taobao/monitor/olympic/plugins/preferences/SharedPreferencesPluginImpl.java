// Stand-in for com.taobao.monitor.olympic.plugins.preferences.SharedPreferencesPluginImpl of the Taobao Olympic monitor (not served): the SharedPreferences misuse detection
// it would install is not available here; execute() only records and logs that it was asked for.
package com.taobao.monitor.olympic.plugins.preferences;

import android.util.Log;

public class SharedPreferencesPluginImpl {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "SharedPreferencesPluginImpl requested");
    }
}
