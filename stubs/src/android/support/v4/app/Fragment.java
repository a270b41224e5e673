// Stand-in for the support-library Fragment that ARouter 1.5.2 (built before AndroidX, normally
// jetified) tests a routed fragment against before handing it its arguments. The app's fragments
// are AndroidX ones, so none is an instance of this class; it only has to exist.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
