// Stand-in for com.taobao.monitor.olympic.plugins.bitmap.OverBitmapPluginImpl of the Taobao Olympic monitor (not served): the oversized bitmap detection
// it would install is not available here; execute() only records and logs that it was asked for.
package com.taobao.monitor.olympic.plugins.bitmap;

import android.util.Log;

public class OverBitmapPluginImpl {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "OverBitmapPluginImpl requested");
    }
}
