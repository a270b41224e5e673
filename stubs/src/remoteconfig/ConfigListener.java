// Stand-in for the remote config listener of the Alibaba EMAS SDK (not served).
package remoteconfig;

public interface ConfigListener<T> {
    void onFailure();

    void onChanged(T oldValue, T value);
}
