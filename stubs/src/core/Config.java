// Stand-in for the config map of the Taobao Olympic monitor (not served): values come from the
// cached preferences or Orange as strings, numbers or booleans.
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Config {
    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    public static void update(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                values.put(e.getKey(), e.getValue());
            }
        }
    }

    public static float getFloat(String key, float defaultValue) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).floatValue();
        }
        try {
            return v == null ? defaultValue : Float.parseFloat(v.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v == null ? defaultValue : Boolean.parseBoolean(v.toString());
    }
}
