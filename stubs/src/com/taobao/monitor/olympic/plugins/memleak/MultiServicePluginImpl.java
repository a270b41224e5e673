// Stand-in for com.taobao.monitor.olympic.plugins.memleak.MultiServicePluginImpl of the Taobao Olympic monitor (not served): the service leak detection
// it would install is not available here; execute() only records and logs that it was asked for.
package com.taobao.monitor.olympic.plugins.memleak;

import android.util.Log;

public class MultiServicePluginImpl {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "MultiServicePluginImpl requested");
    }
}
