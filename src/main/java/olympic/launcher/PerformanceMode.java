/*
 * Holds the process-wide flag policy that turns detectors and violation handling on and off, and
 * funnels every report into one dispatch path. Flags are bits in an int. The low eight bits select
 * detector plugins, which setPolicy starts. The log (65536), trace (1048576) and throw (262144)
 * bits govern what dispatchViolation does after handing a violation to ViolationDispatcher. Until
 * setPolicy runs, the policy is DEFAULT with no bits set, so no plugin is started and dispatch
 * only forwards to the dispatcher.
 */
package olympic.launcher;

import android.util.Log;

import com.taobao.monitor.olympic.plugins.bitmap.OverBitmapPluginImpl;
import com.taobao.monitor.olympic.plugins.block.MainBlockedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.ActivityLeakedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiReceiverPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiServicePluginImpl;
import com.taobao.monitor.olympic.plugins.preferences.SharedPreferencesPluginImpl;

import dispatcher.ViolationDispatcher;
import hook.HookPlugin;
import utils.Reflector;

public class PerformanceMode {
    public static final int FLAG_ACTIVITY_LEAK = 4;
    /**
     * FLAG_ALL is 1|2|4|8|16|32|64|128, the eight detector bits only; it excludes the log, toast,
     * throw and trace bits.
     */
    public static final int FLAG_ALL = 255;
    public static final int FLAG_BITMAP = 1;
    public static final int FLAG_DIALOG = 128;
    public static final int FLAG_HOOK = 2;
    public static final int FLAG_LOG = 65536;
    public static final int FLAG_MAIN_BLOCK = 32;
    public static final int FLAG_PREFS = 64;
    public static final int FLAG_RECEIVER_LEAK = 8;
    public static final int FLAG_SERVICE_LEAK = 16;
    public static final int FLAG_THROW = 262144;
    public static final int FLAG_TOAST = 131072;
    public static final int FLAG_TRACE = 1048576;
    public static final String TAG = "OlympicPerformanceMode";
    public static FlagPolicy policy = FlagPolicy.getDefault();

    /**
     * Lazy holder: the reflective lookup in its static block runs on the first getWindowManager()
     * call.
     */
    public static class WindowManagerHolder {
        public static Reflector windowManager;

        static {
            try {
                // Any failure is printed and leaves windowManager null, which showViolationDialog
                // treats as nothing to do. Class initialisation happens once, so a failed lookup
                // is never retried.
                windowManager = Reflector.on(Class.forName("android.os.ServiceManager")).call("getSystemService", "window");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static Reflector getWindowManager() {
            return windowManager;
        }
    }

    public static class FlagPolicy {
        /**
         * Shared zero-flag policy, used as the initial value of PerformanceMode.policy.
         */
        public static final FlagPolicy DEFAULT = new FlagPolicy(0);
        /**
         * Final, so a FlagPolicy never changes after construction; changes go through a new
         * builder.
         */
        public final int flags;

        public static class FlagPolicyBuilder {
            public int flags;

            public FlagPolicyBuilder(FlagPolicy policy) {
                this.flags = FlagPolicy.getFlags(policy);
            }

            public FlagPolicyBuilder() {
                this.flags = 0;
            }

            /**
             * OR sets bits: flags 4 with addFlags(32) gives 36, and adding a bit that is already
             * set changes nothing.
             */
            public final FlagPolicyBuilder addFlags(int flags2) {
                this.flags |= flags2;
                return this;
            }

            /**
             * AND with the complement clears bits: flags 36 with clearFlags(4) gives 32, and
             * clearing an unset bit changes nothing.
             */
            public final FlagPolicyBuilder clearFlags(int flags2) {
                this.flags &= ~flags2;
                return this;
            }

            public FlagPolicyBuilder withBitmap() {
                addFlags(1);
                return this;
            }

            public FlagPolicyBuilder withHook() {
                addFlags(2);
                return this;
            }

            public FlagPolicyBuilder withActivityLeak() {
                addFlags(4);
                return this;
            }

            public FlagPolicyBuilder withReceiver() {
                addFlags(8);
                return this;
            }

            public FlagPolicyBuilder withService() {
                addFlags(16);
                return this;
            }

            public FlagPolicyBuilder withMainBlock() {
                addFlags(32);
                return this;
            }

            public FlagPolicyBuilder withPrefs() {
                addFlags(64);
                return this;
            }

            public FlagPolicyBuilder withDialog() {
                addFlags(128);
                return this;
            }

            public FlagPolicyBuilder withLog() {
                addFlags(65536);
                return this;
            }

            public FlagPolicyBuilder withTrace() {
                addFlags(1048576);
                return this;
            }

            public FlagPolicyBuilder withThrow() {
                addFlags(262144);
                return this;
            }

            /**
             * Adds 255, the eight detector bits; repeating the call has no further effect.
             */
            public FlagPolicyBuilder withAll() {
                addFlags(255);
                return this;
            }

            public FlagPolicyBuilder withoutBitmap() {
                clearFlags(1);
                return this;
            }

            public FlagPolicyBuilder withoutHook() {
                clearFlags(2);
                return this;
            }

            public FlagPolicyBuilder withoutActivityLeak() {
                clearFlags(4);
                return this;
            }

            public FlagPolicyBuilder withoutReceiver() {
                clearFlags(8);
                return this;
            }

            public FlagPolicyBuilder withoutService() {
                clearFlags(16);
                return this;
            }

            public FlagPolicyBuilder withoutMainBlock() {
                clearFlags(32);
                return this;
            }

            public FlagPolicyBuilder withoutPrefs() {
                clearFlags(64);
                return this;
            }

            public FlagPolicyBuilder withoutDialog() {
                clearFlags(128);
                return this;
            }

            public FlagPolicyBuilder withoutAll() {
                clearFlags(255);
                return this;
            }

            public FlagPolicy build() {
                return new FlagPolicy(this.flags);
            }
        }

        public static FlagPolicy getDefault() {
            return DEFAULT;
        }

        /**
         * A null policy throws NullPointerException here.
         */
        public static int getFlags(FlagPolicy policy) {
            return policy.flags;
        }

        public FlagPolicy(int flags) {
            this.flags = flags;
        }
    }

    public PerformanceMode() {
    }

    public static boolean isActivityLeakEnabled() {
        boolean z = false;
        // Each isXEnabled method tests one bit of the current policy: flags 255 & 4 = 4 gives
        // true, and flags 0 gives false.
        if ((FlagPolicy.getFlags(getPolicy()) & 4) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isDialogEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 128) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isPrefsEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 64) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isHookEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 2) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isMainBlockEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 32) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isServiceLeakEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 16) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isReceiverLeakEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 8) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isBitmapEnabled() {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & 1) != 0) {
            z = true;
        }
        return z;
    }

    /**
     * With a multi-bit mask this is true if any one of the bits is set, so isEnabled(3) on flags 2
     * is true.
     */
    public static boolean isEnabled(int flag) {
        boolean z = false;
        if ((FlagPolicy.getFlags(getPolicy()) & flag) != 0) {
            z = true;
        }
        return z;
    }

    public static FlagPolicy getPolicy() {
        return policy;
    }

    /**
     * All eight report methods have identical bodies that forward to dispatchViolation.
     */
    public static void reportMemory(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportLeak(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportIo(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportBlock(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportPlugin(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportRender(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportTrace(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    public static void reportError(ViolationInfo violation) {
        dispatchViolation(violation);
    }

    /**
     * The dispatcher always receives the violation first, and logging and the window-manager call
     * follow. The throw comes last, so the earlier steps have already run when the exception
     * leaves the reporter's call. The window-manager call runs when the trace bit is set.
     */
    public static void dispatchViolation(ViolationInfo violation) {
        ViolationDispatcher.instance().dispatch(violation);
        if (isEnabled(65536)) {
            logViolation(violation);
        }
        if (isEnabled(1048576)) {
            showViolationDialog();
        }
        if (isEnabled(262144)) {
            throwViolation(violation);
        }
    }

    /**
     * Always throws: a violation that carries a Throwable is wrapped as its cause; otherwise its
     * message becomes the RuntimeException message.
     */
    public static void throwViolation(ViolationInfo violation) {
        Throwable throwable = violation.getThrowable();
        if (throwable == null) {
            throw new RuntimeException(violation.getMessage());
        }
        throw new RuntimeException(throwable);
    }

    /**
     * Reflectively calls showStrictModeViolation(true) on the window manager; any exception,
     * including a missing method, is ignored so that reporting carries on.
     */
    public static void showViolationDialog() {
        try {
            if (WindowManagerHolder.getWindowManager() != null) {
                WindowManagerHolder.getWindowManager().call("showStrictModeViolation", Boolean.valueOf(true));
            }
        } catch (Exception e) {
        }
    }

    public static void logViolation(ViolationInfo violation) {
        Log.d(TAG, violation.toString());
    }

    /**
     * Null is rejected before the field changes. Plugins start in the order bitmap, hook, prefs,
     * activity leak, receiver, service, main block, which is not bit order; the dialog bit has no
     * plugin here. Each call builds new plugin instances and runs execute() again, and nothing
     * here stops plugins started by an earlier call.
     */
    public static void setPolicy(FlagPolicy policy2) {
        if (policy2 == null) {
            throw new IllegalArgumentException("Policy must not null");
        }
        // The field is assigned before the synchronized block, so each isEnabled check below reads
        // the new policy.
        policy = policy2;
        synchronized (PerformanceMode.class) {
            if (isEnabled(1)) {
                new OverBitmapPluginImpl().execute();
            }
            if (isEnabled(2)) {
                new HookPlugin().execute();
            }
            if (isEnabled(64)) {
                new SharedPreferencesPluginImpl().execute();
            }
            if (isEnabled(4)) {
                new ActivityLeakedPluginImpl().execute();
            }
            if (isEnabled(8)) {
                new MultiReceiverPluginImpl().execute();
            }
            if (isEnabled(16)) {
                new MultiServicePluginImpl().execute();
            }
            if (isEnabled(32)) {
                new MainBlockedPluginImpl().execute();
            }
        }
    }
}
