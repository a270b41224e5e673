// Stand-in for the header builder of the Taobao TLog protocol (not served): the headers carry the
// request id.
package codec;

import model.RequestOption;
import request.Request2;

import java.util.LinkedHashMap;
import java.util.Map;

public class HeaderBuilder {
    public static Map<String, String> buildHeaders(Request2 request, RequestOption option) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("requestId", request.requestId);
        return headers;
    }
}
