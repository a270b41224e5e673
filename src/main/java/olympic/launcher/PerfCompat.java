/*
 * Thin facade over PerformanceMode's flag policy. PolicyWrapperBuilder forwards each with/without
 * call to a FlagPolicyBuilder, and build() wraps the resulting FlagPolicy. applyPolicy unwraps it
 * and hands it to PerformanceMode.setPolicy, which stores it and starts the detector plugins whose
 * bits are set. logUnsupported writes a debug line in a fixed format.
 */
package olympic.launcher;

import android.util.Log;

import androidx.annotation.NonNull;

import olympic.launcher.PerformanceMode.FlagPolicy;
import olympic.launcher.PerformanceMode.FlagPolicy.FlagPolicyBuilder;

import java.util.Locale;

public class PerfCompat {
    /**
     * Produces key:item text, e.g. ("Policy", "Bitmap") gives "Policy:Bitmap is not supported".
     */
    public static final String MESSAGE_FORMAT = "%s:%s is not supported";
    public static final String TAG = "OlympicPerfCompat";

    /**
     * Each call replaces the global policy and reruns plugin startup for the enabled bits; a null
     * wrapper fails in unwrap with NullPointerException.
     */
    public static void applyPolicy(@NonNull PolicyWrapper policyWrapper) {
        PerformanceMode.setPolicy(PolicyWrapper.unwrap(policyWrapper));
    }

    public static void logUnsupported(@NonNull String key, @NonNull String item) {
        Log.d(TAG, String.format(Locale.US, MESSAGE_FORMAT, new Object[]{key, item}));
    }

    public static class PolicyWrapper {
        public final FlagPolicy policy;

        public static final class PolicyWrapperBuilder {
            /**
             * Holds the accumulated bits; every builder method mutates it and returns this, so
             * calls chain and their order matters.
             */
            public FlagPolicyBuilder builder;

            /**
             * Starts from an existing policy's bits instead of zero, so a policy can be adjusted:
             * an all-detector policy followed by withoutBitmap() gives 254.
             */
            public PolicyWrapperBuilder(FlagPolicy policy) {
                this.builder = new FlagPolicyBuilder(policy);
            }

            /**
             * Starts with no bits set.
             */
            public PolicyWrapperBuilder() {
                this.builder = new FlagPolicyBuilder();
            }

            public PolicyWrapperBuilder withBitmap() {
                this.builder.withBitmap();
                return this;
            }

            public PolicyWrapperBuilder withHook() {
                this.builder.withHook();
                return this;
            }

            public PolicyWrapperBuilder withActivityLeak() {
                this.builder.withActivityLeak();
                return this;
            }

            public PolicyWrapperBuilder withReceiver() {
                this.builder.withReceiver();
                return this;
            }

            public PolicyWrapperBuilder withService() {
                this.builder.withService();
                return this;
            }

            public PolicyWrapperBuilder withMainBlock() {
                this.builder.withMainBlock();
                return this;
            }

            public PolicyWrapperBuilder withPrefs() {
                this.builder.withPrefs();
                return this;
            }

            public PolicyWrapperBuilder withDialog() {
                this.builder.withDialog();
                return this;
            }

            /**
             * Sets only the eight detector bits (255); log, trace and throw must be added
             * separately. withAll() then withoutHook() yields 253, whereas withoutHook() then
             * withAll() yields 255.
             */
            public PolicyWrapperBuilder withAll() {
                this.builder.withAll();
                return this;
            }

            public PolicyWrapperBuilder withLog() {
                this.builder.withLog();
                return this;
            }

            public PolicyWrapperBuilder withTrace() {
                this.builder.withTrace();
                return this;
            }

            /**
             * With this bit set, every dispatched violation is rethrown as a RuntimeException in
             * the code that reported it.
             */
            public PolicyWrapperBuilder withThrow() {
                this.builder.withThrow();
                return this;
            }

            public PolicyWrapperBuilder withoutBitmap() {
                this.builder.withoutBitmap();
                return this;
            }

            public PolicyWrapperBuilder withoutHook() {
                this.builder.withoutHook();
                return this;
            }

            public PolicyWrapperBuilder withoutActivityLeak() {
                this.builder.withoutActivityLeak();
                return this;
            }

            public PolicyWrapperBuilder withoutReceiver() {
                this.builder.withoutReceiver();
                return this;
            }

            public PolicyWrapperBuilder withoutService() {
                this.builder.withoutService();
                return this;
            }

            public PolicyWrapperBuilder withoutMainBlock() {
                this.builder.withoutMainBlock();
                return this;
            }

            public PolicyWrapperBuilder withoutPrefs() {
                this.builder.withoutPrefs();
                return this;
            }

            public PolicyWrapperBuilder withoutDialog() {
                this.builder.withoutDialog();
                return this;
            }

            /**
             * Clears only the eight detector bits and leaves log, trace and throw as they were.
             */
            public PolicyWrapperBuilder withoutAll() {
                this.builder.withoutAll();
                return this;
            }

            /**
             * Each build() snapshots the current bits into a new FlagPolicy, so later builder
             * calls do not change an already built policy.
             */
            public PolicyWrapper build() {
                return new PolicyWrapper(this.builder.build());
            }
        }

        public PolicyWrapper(FlagPolicy policy) {
            this.policy = policy;
        }

        public static FlagPolicy unwrap(PolicyWrapper wrapper) {
            return wrapper.policy;
        }
    }
}
