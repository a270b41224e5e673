// Stand-in for the StrictMode violation converter of the Taobao Olympic monitor (not served).
package converter;

import android.os.strictmode.Violation;

import olympic.launcher.ViolationInfo;

public class ViolationConverter {
    public ViolationInfo convert(Violation violation) {
        return new ViolationInfo(violation.getClass().getSimpleName(), violation.getMessage(), violation);
    }
}
