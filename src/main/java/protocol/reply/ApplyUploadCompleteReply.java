/*
 * Carries only a log tag, set in the constructor; parse reads nothing from the message.
 */
package protocol.reply;

import json.Message;
import request.Request2;

public class ApplyUploadCompleteReply {

    public ApplyUploadCompleteReply() {
        tag = "TLOG.Protocol.ApplyUploadCompleteReply";
    }

    public String tag;

    public void parse(Message m, Request2 request) throws Exception {

    }
}
