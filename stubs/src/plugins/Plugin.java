// Stand-in for the plugin contract of the Alibaba EMAS HA SDK (not served), as the SDK copies in
// ha/plugin and beltetro call it: a plugin starts from the shared PluginConfig and names itself.
package plugins;

public interface Plugin {
    void start(PluginConfig config);

    String getName();
}
