/*
 * Holds one service's config entry, with its payload, lifetime in milliseconds and start time, and
 * converts it to and from JSON for storage.
 */
package calrotor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfig {
    public String service;
    public int type;
    /**
     * resolveValue only checks expiry when ttl is above 0, so the default 0 means the entry does
     * not expire.
     */
    public long ttl = 0;
    public long startTime = 0;
    public JSONObject conf;
    public ServiceConfig(String service, int type) {
        this.service = service;
        this.type = type;
    }

    public String getService() {
        return service;
    }

    public int getType() {
        return type;
    }

    public JSONObject toJson() {
        // Yields null, not an exception, when conf is null, service is empty or a put fails;
        // startTime is written only when positive.
        if (conf != null && !TextUtils.isEmpty(service)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", service);
                json.put("ttl", ttl);
                json.put("conf", conf);
                if (startTime > 0) {
                    json.put("startTime", startTime);
                }
                return json;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public static ServiceConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing fields fall back through the opt getters to an empty service, zero ttl and
        // startTime, and null conf; an empty service rejects the record.
        String service = json.optString("service");
        long ttl = json.optLong("ttl");
        JSONObject conf = json.optJSONObject("conf");
        long startTime = json.optLong("startTime");
        if (TextUtils.isEmpty(service)) {
            return null;
        }
        // toJson does not write type, so every restored entry gets type 1.
        ServiceConfig config = new ServiceConfig(service, 1);
        config.ttl = ttl;
        config.conf = conf;
        config.startTime = startTime;
        return config;
    }
}
