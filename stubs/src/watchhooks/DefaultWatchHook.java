// Stand-in for the default watch hook of the Alibaba EMAS HA SDK (not served).
package watchhooks;

public class DefaultWatchHook {
}
