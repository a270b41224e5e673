// Stand-in for the debug switches of the Taobao Olympic monitor (not served): read from the
// Olympic config (Config) that LauncherTask fills.
package utils;

import core.Config;

public class DebugUtils {
    public static boolean isDebugMode() {
        return Config.getBoolean("isDebuggable", false);
    }

    public static boolean isLogEnabled() {
        return Config.getBoolean("isDebuggable", false);
    }
}
