// Stand-in for the change listener of the EMAS settings store (not served).
package storage;

public interface ConfigListener {
    void onChanged();
}
