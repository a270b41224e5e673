// Stand-in for com.taobao.monitor.olympic.plugins.memleak.MultiReceiverPluginImpl of the Taobao Olympic monitor (not served): the receiver leak detection
// it would install is not available here; execute() only records and logs that it was asked for.
package com.taobao.monitor.olympic.plugins.memleak;

import android.util.Log;

public class MultiReceiverPluginImpl {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "MultiReceiverPluginImpl requested");
    }
}
