// Stand-in for com.taobao.orange.OConfigListener of Taobao Orange (not served).
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String groupName, Map<String, String> configs);
}
