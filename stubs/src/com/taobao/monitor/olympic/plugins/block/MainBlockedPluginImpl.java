// Stand-in for com.taobao.monitor.olympic.plugins.block.MainBlockedPluginImpl of the Taobao Olympic monitor (not served): the main thread block detection
// it would install is not available here; execute() only records and logs that it was asked for.
package com.taobao.monitor.olympic.plugins.block;

import android.util.Log;

public class MainBlockedPluginImpl {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "MainBlockedPluginImpl requested");
    }
}
