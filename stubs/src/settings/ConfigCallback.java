// Stand-in for the value callback of the EMAS settings SDK (not served).
package settings;

public interface ConfigCallback<T> {
    void onValue(String key, T value);

    void onMissing();
}
