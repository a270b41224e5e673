/*
 * Builds Android StrictMode thread policies across SDK levels and installs them on the calling
 * thread. ThreadPolicyBuilderWrapper picks one of three builder classes by SDK_INT and forwards
 * fluent calls to it. Each builder wraps a StrictMode.ThreadPolicy.Builder: the default class only
 * logs "not supported" for options its SDK lacks, and the API 23 and 26 subclasses override those
 * with real calls. build() attaches a penalty, then applyPolicy unwraps the result into
 * StrictMode.setThreadPolicy.
 */
package olympic.launcher;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.os.StrictMode.OnThreadViolationListener;
import android.os.StrictMode.ThreadPolicy;
import android.os.StrictMode.ThreadPolicy.Builder;
import android.os.strictmode.Violation;
import android.util.Log;

import androidx.annotation.NonNull;

import converter.ViolationConverter;
import core.Global;
import dispatcher.ViolationDispatcher;
import logger.Logger;

import java.util.Locale;

public final class ThreadCompat {
    public static final String MESSAGE_FORMAT = "%s:%s is not supported";
    public static final String TAG = "OlympicThreadCompat";

    /**
     * StrictMode thread policies are per thread, so this affects only the calling thread;
     * LauncherTask routes the call to the main thread.
     */
    public static void applyPolicy(@NonNull ThreadPolicyWrapper policyWrapper) {
        StrictMode.setThreadPolicy(ThreadPolicyWrapper.unwrap(policyWrapper));
    }

    /**
     * Forwards to logUnsupported, producing e.g. "ThreadPolicy:Unbuffered IO is not supported" at
     * debug level.
     */
    public static void logFeature(String key, String target) {
        logUnsupported(key, target);
    }

    public static void logUnsupported(@NonNull String key, @NonNull String target) {
        Log.d(TAG, String.format(Locale.US, MESSAGE_FORMAT, new Object[]{key, target}));
    }

    /**
     * Immutable holder for a built ThreadPolicy, passed from the builders to applyPolicy.
     */
    public static final class ThreadPolicyWrapper {
        public final ThreadPolicy policy;

        public static ThreadPolicy unwrap(ThreadPolicyWrapper wrapper) {
            return wrapper.policy;
        }

        public ThreadPolicyWrapper(ThreadPolicy policy) {
            this.policy = policy;
        }

        /**
         * Used on SDK 26 and above; adds real unbuffered-IO calls and inherits the real
         * resource-mismatch calls from the API 23 class.
         */
        @TargetApi(26)
        public static class Api26ThreadPolicyBuilder extends Api23ThreadPolicyBuilder {
            public void detectUnbufferedIo() {
                this.builder.detectUnbufferedIo();
            }

            public void permitUnbufferedIo() {
                this.builder.permitUnbufferedIo();
            }

            /**
             * Starts from an existing policy's settings instead of an empty platform builder.
             */
            public Api26ThreadPolicyBuilder(@NonNull ThreadPolicy policy) {
                super(policy);
            }

            public Api26ThreadPolicyBuilder() {
            }
        }

        /**
         * Used on SDK 23 to 25 and as the base of the API 26 class. It replaces the default
         * class's log-only resource-mismatch methods with real builder calls, while unbuffered IO
         * still only logs.
         */
        @TargetApi(23)
        public static class Api23ThreadPolicyBuilder extends DefaultThreadPolicyBuilder {
            public void detectResourceMismatches() {
                this.builder.detectResourceMismatches();
            }

            public void permitResourceMismatches() {
                this.builder.permitResourceMismatches();
            }

            public Api23ThreadPolicyBuilder(@NonNull ThreadPolicy policy) {
                super(policy);
            }

            public Api23ThreadPolicyBuilder() {
            }
        }

        /**
         * Base builder for SDKs below 23. Its methods either forward to the platform builder or,
         * for resource mismatches and unbuffered IO, only log that the option is unsupported.
         */
        public static class DefaultThreadPolicyBuilder implements ThreadPolicyBuilder {
            @NonNull
            public final Builder builder;

            public DefaultThreadPolicyBuilder() {
                this.builder = new Builder();
            }

            public DefaultThreadPolicyBuilder(@NonNull ThreadPolicy policy) {
                this.builder = new Builder(policy);
            }

            public void detectAll() {
                this.builder.detectAll();
            }

            public void detectCustomSlowCalls() {
                this.builder.detectCustomSlowCalls();
            }

            public void detectNetwork() {
                this.builder.detectNetwork();
            }

            /**
             * Only logs; on SDK 23 and above the subclass override runs instead.
             */
            public void detectResourceMismatches() {
                ThreadCompat.logFeature("ThreadPolicy", "Resource mismatches");
            }

            /**
             * penaltyListener and the android.os.strictmode.Violation type exist from SDK 28,
             * hence the version check; below it, violations go to the drop box. Any Throwable
             * while attaching the listener is logged and the policy is still built, without the
             * listener penalty.
             */
            public ThreadPolicyWrapper build() {
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        this.builder.penaltyListener(Global.instance().getExecutor(), new OnThreadViolationListener() {
                            // One converter per built policy, reused for every violation that
                            // listener receives.
                            public ViolationConverter mapper = new ViolationConverter();

                            @Override
                            public void onThreadViolation(Violation v) {
                                // Runs on Global's executor rather than the violating thread, and
                                // feeds the converted violation into the same dispatcher that
                                // PerformanceMode uses.
                                ViolationDispatcher.instance().dispatch(this.mapper.convert(v));
                            }
                        });
                    } catch (Throwable e) {
                        Logger.logThrowable(e);
                    }
                } else {
                    this.builder.penaltyDropBox();
                }
                return new ThreadPolicyWrapper(this.builder.build());
            }

            public void penaltyDeathOnNetwork() {
                this.builder.penaltyDeathOnNetwork();
            }

            public void permitCustomSlowCalls() {
                this.builder.permitCustomSlowCalls();
            }

            public void permitResourceMismatches() {
                ThreadCompat.logFeature("ThreadPolicy", "Resource mismatches");
            }

            public void penaltyDeath() {
                this.builder.penaltyDeath();
            }

            public void penaltyDialog() {
                this.builder.penaltyDialog();
            }

            public void penaltyFlashScreen() {
                this.builder.penaltyFlashScreen();
            }

            public void penaltyLog() {
                this.builder.penaltyLog();
            }

            public void permitNetwork() {
                this.builder.permitNetwork();
            }

            public void penaltyDropBox() {
                this.builder.penaltyDropBox();
            }

            /**
             * Only logs; the API 26 subclass overrides this.
             */
            public void detectUnbufferedIo() {
                ThreadCompat.logFeature("ThreadPolicy", "Unbuffered IO");
            }

            public void permitUnbufferedIo() {
                ThreadCompat.logFeature("ThreadPolicy", "Unbuffered IO");
            }

            public void detectDiskReads() {
                this.builder.detectDiskReads();
            }

            public void detectDiskWrites() {
                this.builder.detectDiskWrites();
            }

            public void permitDiskReads() {
                this.builder.permitDiskReads();
            }

            public void permitDiskWrites() {
                this.builder.permitDiskWrites();
            }

            public void permitAll() {
                this.builder.permitAll();
            }
        }

        public static final class ThreadPolicyBuilderWrapper {
            @NonNull
            public final ThreadPolicyBuilder builder;

            /**
             * Picks the API 23 builder on SDK 23 to 25 and the default builder below SDK 23.
             */
            public ThreadPolicyBuilderWrapper(@NonNull ThreadPolicy policy) {
                // SDK 26 and above gets the API 26 builder, which supports both version-gated
                // options.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.builder = new Api26ThreadPolicyBuilder(policy);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    this.builder = new Api23ThreadPolicyBuilder(policy);
                } else {
                    this.builder = new DefaultThreadPolicyBuilder(policy);
                }
            }

            /**
             * Same SDK selection as the copying constructor, but starting from an empty platform
             * builder.
             */
            public ThreadPolicyBuilderWrapper() {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.builder = new Api26ThreadPolicyBuilder();
                } else if (Build.VERSION.SDK_INT >= 23) {
                    this.builder = new Api23ThreadPolicyBuilder();
                } else {
                    this.builder = new DefaultThreadPolicyBuilder();
                }
            }

            /**
             * Delegates so that the chosen class's build(), with its SDK-dependent penalty,
             * produces the wrapper.
             */
            public ThreadPolicyWrapper build() {
                return this.builder.build();
            }

            /**
             * Every fluent method forwards to the selected builder and returns this, so calls
             * chain; options unsupported on the device only log rather than fail.
             */
            public ThreadPolicyBuilderWrapper detectAll() {
                this.builder.detectAll();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectCustomSlowCalls() {
                this.builder.detectCustomSlowCalls();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectNetwork() {
                this.builder.detectNetwork();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectResourceMismatches() {
                this.builder.detectResourceMismatches();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyDeathOnNetwork() {
                this.builder.penaltyDeathOnNetwork();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitCustomSlowCalls() {
                this.builder.permitCustomSlowCalls();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitNetwork() {
                this.builder.permitNetwork();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitResourceMismatches() {
                this.builder.permitResourceMismatches();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectDiskWrites() {
                this.builder.detectDiskWrites();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyDeath() {
                this.builder.penaltyDeath();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyDialog() {
                this.builder.penaltyDialog();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyFlashScreen() {
                this.builder.penaltyFlashScreen();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyLog() {
                this.builder.penaltyLog();
                return this;
            }

            public ThreadPolicyBuilderWrapper penaltyDropBox() {
                this.builder.penaltyDropBox();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectUnbufferedIo() {
                this.builder.detectUnbufferedIo();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitUnbufferedIo() {
                this.builder.permitUnbufferedIo();
                return this;
            }

            public ThreadPolicyBuilderWrapper detectDiskReads() {
                this.builder.detectDiskReads();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitDiskReads() {
                this.builder.permitDiskReads();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitDiskWrites() {
                this.builder.permitDiskWrites();
                return this;
            }

            public ThreadPolicyBuilderWrapper permitAll() {
                this.builder.permitAll();
                return this;
            }
        }

        /**
         * Common surface of the three builder classes. The mutators return void and only build()
         * yields a result; the wrapper turns this into a fluent API.
         */
        public interface ThreadPolicyBuilder {
            public static final String TAG = "ThreadPolicy";

            ThreadPolicyWrapper build();

            void detectAll();

            void detectCustomSlowCalls();

            void detectDiskReads();

            void detectDiskWrites();

            void detectNetwork();

            void detectResourceMismatches();

            void detectUnbufferedIo();

            void penaltyDeath();

            void penaltyDeathOnNetwork();

            void penaltyDialog();

            void penaltyDropBox();

            void penaltyFlashScreen();

            void penaltyLog();

            void permitAll();

            void permitCustomSlowCalls();

            void permitDiskReads();

            void permitDiskWrites();

            void permitNetwork();

            void permitResourceMismatches();

            void permitUnbufferedIo();
        }
    }

    public ThreadCompat() {
    }
}
