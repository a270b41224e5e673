// Stand-in for hook.HookPlugin of the Taobao Olympic monitor (not served): the system call hooks
// it would install is not available here; execute() only records and logs that it was asked for.
package hook;

import android.util.Log;

public class HookPlugin {
    public static volatile boolean executed;

    public void execute() {
        executed = true;
        Log.i("Olympic", "HookPlugin requested");
    }
}
