// Stand-in for the array body of the Taobao TLog protocol (not served).
package json;

import java.util.ArrayList;

public class ProtocolArray extends ArrayList<Object> implements Message {
    @Override
    public String toString() {
        return ProtocolMap.GSON.toJson(this);
    }
}
