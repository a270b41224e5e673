// Stand-in for the Olympic runtime holder of the Alibaba EMAS HA SDK (not served): keeps the
// application context for the Olympic plugin.
package runtime;

import android.content.Context;

public class OlympicRuntime {
    public static final OlympicRuntime INSTANCE = new OlympicRuntime();

    public Context context;

    public static OlympicRuntime getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
