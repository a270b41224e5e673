// Stand-in for the map body of the Taobao TLog protocol (not served); toString() gives its JSON.
package json;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class ProtocolMap extends LinkedHashMap<String, Object> implements Message {
    public static final Gson GSON = new Gson();

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public ProtocolArray getArray(String key) {
        return (ProtocolArray) get(key);
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
