/*
 * Builds an outgoing method-trace reply string. Callers set the public fields first, then
 * buildRequest makes a Request2 with the given id and derives headers from it and the option. Each
 * non-null field goes into a data map, and that map is wrapped in an envelope with version, type
 * and headers. The packed text of the envelope is returned, and fields left null are omitted from
 * the data.
 */
package protocol.reply;

import codec.HeaderBuilder;
import codec.Packer;
import com.taobao.android.tlog.protocol.model.reply.base.RemoteFileInfo;
import config.Constants;
import json.ProtocolMap;
import model.PerformanceInfo;
import model.RequestOption;
import model.TokenInfo;
import request.Request2;

import java.util.LinkedHashMap;
import java.util.Map;

public class MethodTraceReply {
    public String uploadId;
    public RemoteFileInfo[] remoteFileInfos;
    public TokenInfo tokenInfo;
    public Map<String, String> extraInfo;
    public PerformanceInfo performanceInfo;

    public String tokenType;

    /**
     * Written into the envelope's type entry, so changing it changes how the reply is labelled on
     * the wire.
     */
    public String type = "REPLY";

    public MethodTraceReply() {
        tag = "TLOG.Protocol.MethodTraceReply";
    }

    public String tag;

    public String buildRequest(String requestId, RequestOption option) throws Exception {

        // A null option returns null before any headers or data are built.
        if (option == null) {
            return null;
        }
        Request2 request2 = new Request2<>();
        request2.requestId = requestId;
        // Headers are built from the request just after its id is set, before any payload exists.
        Map<String, String> headers = HeaderBuilder.buildHeaders(request2, option);

        ProtocolMap data = new ProtocolMap();

        if (uploadId != null) {
            data.put("uploadId", uploadId);
        }

        if (remoteFileInfos != null) {
            data.put("remoteFileInfos", remoteFileInfos);
        }

        if (tokenType != null) {
            data.put("tokenType", tokenType);
        }

        if (tokenInfo != null) {
            data.put("tokenInfo", tokenInfo);
        }

        if (extraInfo != null) {
            data.put("extraInfo", extraInfo);
        }

        if (performanceInfo != null) {
            data.put("performanceInfo", performanceInfo);
        }

        // envelope wrapping version, type, headers and data
        ProtocolMap map = new ProtocolMap();

        // When forward bytes are present, they are decoded as UTF-8 text and nested under a
        // content key.
        if (request2.forward != null) {
            Map<String, String> forward = new LinkedHashMap<String, String>();
            forward.put("content", new String(request2.forward, "utf-8"));
            map.put("forward", forward);
        }

        map.put("version", Constants.version);
        map.put("type", type);
        map.put("headers", headers);
        map.put("data", data);

        // The whole envelope, including the nested data map, is turned into its string form before
        // packing.
        return Packer.pack(map.toString());
    }
}
