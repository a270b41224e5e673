// Stand-in for com.taobao.orange.OrangeConfig of Taobao Orange remote config (not served): groups
// of string configs held in memory; no Orange server is reached, so groups stay as updated here.
package com.taobao.orange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeConfig {
    public static final OrangeConfig INSTANCE = new OrangeConfig();

    public final Map<String, Map<String, String>> groups = new ConcurrentHashMap<>();
    public final Map<String, List<OConfigListener>> listeners = new ConcurrentHashMap<>();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfigs(String group) {
        Map<String, String> configs = groups.get(group);
        return configs == null ? null : new HashMap<>(configs);
    }

    public void registerListener(String[] groupNames, OConfigListener listener, boolean notifyNow) {
        for (String group : groupNames) {
            List<OConfigListener> list = listeners.get(group);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(group, list);
            }
            list.add(listener);
            Map<String, String> configs = getConfigs(group);
            if (notifyNow && configs != null) {
                listener.onConfigUpdate(group, configs);
            }
        }
    }

    public void update(String group, Map<String, String> configs) {
        groups.put(group, new HashMap<>(configs));
        List<OConfigListener> list = listeners.get(group);
        if (list != null) {
            for (OConfigListener l : list) {
                // Here listeners receive a copy of the group's configs as the map. In Orange, the
                // map passed to onConfigUpdate carries update details such as whether the update
                // came from cache, and the configs are read with getConfigs.
                l.onConfigUpdate(group, getConfigs(group));
            }
        }
    }
}
