// Stand-in for compat.ApiCompatPlugin of the Taobao Olympic monitor (not served): the API compat fixes (SDK 26-28)
// it would install is not available here; execute() only records and logs that it was asked for.
package compat;

import android.util.Log;

public class ApiCompatPlugin {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "ApiCompatPlugin requested");
    }
}
