// Stand-in for the StrictMode VM-policy wrapper of the Taobao Olympic monitor (not served; the
// sibling of olympic/launcher/ThreadCompat): violations reach the Olympic dispatcher on API 28+.
package olympic.launcher;

import android.os.Build;
import android.os.StrictMode;
import android.os.StrictMode.VmPolicy;

import converter.ViolationConverter;
import core.Global;
import dispatcher.ViolationDispatcher;

public final class VmCompat {
    public static void applyPolicy(VmPolicyWrapper policyWrapper) {
        StrictMode.setVmPolicy(policyWrapper.policy);
    }

    public static final class VmPolicyWrapper {
        public final VmPolicy policy;

        public VmPolicyWrapper(VmPolicy policy) {
            this.policy = policy;
        }

        public static final class VmPolicyBuilderWrapper {
            public final VmPolicy.Builder builder = new VmPolicy.Builder();

            public VmPolicyBuilderWrapper detectActivityLeaks() {
                builder.detectActivityLeaks();
                return this;
            }

            public VmPolicyBuilderWrapper detectLeakedClosableObjects() {
                builder.detectLeakedClosableObjects();
                return this;
            }

            public VmPolicyBuilderWrapper detectLeakedSqlLiteObjects() {
                builder.detectLeakedSqlLiteObjects();
                return this;
            }

            public VmPolicyBuilderWrapper detectLeakedRegistrationObjects() {
                builder.detectLeakedRegistrationObjects();
                return this;
            }

            public VmPolicyBuilderWrapper detectFileUriExposure() {
                builder.detectFileUriExposure();
                return this;
            }

            public VmPolicyBuilderWrapper penaltyLog() {
                builder.penaltyLog();
                return this;
            }

            public VmPolicyBuilderWrapper penaltyDropBox() {
                builder.penaltyDropBox();
                return this;
            }

            public VmPolicyWrapper build() {
                if (Build.VERSION.SDK_INT >= 28) {
                    final ViolationConverter converter = new ViolationConverter();
                    builder.penaltyListener(Global.instance().getExecutor(),
                            v -> ViolationDispatcher.instance().dispatch(converter.convert(v)));
                }
                return new VmPolicyWrapper(builder.build());
            }
        }
    }
}
