// Stand-in for the JSON message parser of the EMAS settings SDK (not served): parses a JSON text
// into the given type with Gson.
package parsing;

import com.google.gson.Gson;

public class Message {
    public static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
