// Stands in for the support library's ActivityCompat that ARouter 1.5.2 (built against the support
// library) calls to start an activity route; in an AndroidX build Jetifier points those calls at
// androidx.core.app.ActivityCompat, which this hands them to.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
