/*
 * Turns an apply-upload reply into public fields, reading tokenType, uploadId and tokenInfos from
 * the message map only when each key exists.
 */
package protocol.reply;

import json.Message;
import json.ProtocolArray;
import json.ProtocolMap;
import model.TokenInfo;
import request.Request2;

public class ApplyUploadReplyParser {
    public String uploadId;
    public String tokenType;
    public TokenInfo[] tokenInfos;

    public String tag = "TLOG.Protocol.ApplyUploadReplyParser";

    public void parse(Message m, Request2 request) throws Exception {

        // Any message that is not a ProtocolMap makes this cast throw before any field is set.
        ProtocolMap data = (ProtocolMap) m;

        if (data.containsKey("tokenType")) {
            tokenType = data.getString("tokenType");
        }

        if (data.containsKey("uploadId")) {
            uploadId = data.getString("uploadId");
        }

        if (data.containsKey("tokenInfos")) {
            ProtocolArray tokenInfosArr = data.getArray("tokenInfos");
            // An empty token array is skipped, so tokenInfos keeps its prior value.
            if (tokenInfosArr != null && tokenInfosArr.size() > 0) {
                tokenInfos = TokenInfoParser.parseTokenInfos(tokenInfosArr);
            }
        }

    }
}
