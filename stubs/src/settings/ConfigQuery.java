// Stand-in for the read side of the EMAS settings service (not served), as calrotor's
// EmasConfigService implements it.
package settings;

public interface ConfigQuery {
    <T> T getValue(String key, Class<T> cls, T defaultValue, boolean once);

    <T> T getValueOnce(String key, Class<T> cls, T defaultValue);

    <T> T getValueFor(String key, Class<T> cls);

    <T> void watch(String key, Class<T> cls, ConfigCallback<T> callback);

    ConfigQuery getKey(String key);

    boolean getBoolean(String key, boolean defaultVal);

    boolean getBoolean(String key);

    int getInt(String key, int defaultVal);

    int getInt(String key);

    long getLong(String key, long defaultVal);

    long getLongValue(String key);

    float getFloat(String key, float defaultVal);

    float getFloatValue(String key);

    double getDouble(String key, double defaultVal);

    double getDouble(String key);

    String getString(String key, String defaultVal);

    String getString(String key);

    void clearAll();
}
