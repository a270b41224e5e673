// Stand-in for the token-info parser of the Taobao TLog protocol (not served; the reply parsers in
// protocol/reply call it without its class): one TokenInfo per map in the reply's tokenInfos array.
package protocol.reply;

import json.ProtocolArray;
import json.ProtocolMap;
import model.TokenInfo;

public class TokenInfoParser {
    public static TokenInfo[] parseTokenInfos(ProtocolArray array) {
        TokenInfo[] infos = new TokenInfo[array.size()];
        for (int i = 0; i < array.size(); i++) {
            TokenInfo info = new TokenInfo();
            info.content = (ProtocolMap) array.get(i);
            infos[i] = info;
        }
        return infos;
    }
}
