// Stand-in for the set-up side of the EMAS settings service (not served), as calrotor's
// EmasConfigService implements it.
package settings;

import android.app.Application;
import android.content.Context;

public interface ConfigEditor {
    ConfigEditor setKey(String key);

    ConfigEditor withKey(String key);

    ConfigEditor enableDebug(boolean enable);

    ConfigEditor register(Application app);

    ConfigEditor attachContext(Context context);

    ConfigEditor remove(String key);
}
