// Stand-in for looper.MessageLooperHookPlugin of the Taobao Olympic monitor (not served): the main looper message hook
// it would install is not available here; execute() only records and logs that it was asked for.
package looper;

import android.util.Log;

public class MessageLooperHookPlugin {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "MessageLooperHookPlugin requested");
    }
}
