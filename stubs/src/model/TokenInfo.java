// Stand-in for the upload token of the Taobao TLog protocol (not served): the token's map as the
// reply gave it.
package model;

import json.ProtocolMap;

public class TokenInfo {
    public ProtocolMap content;
}
