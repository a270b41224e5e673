// Stand-in for the request options of the Taobao TLog protocol (not served).
package model;

public class RequestOption {
}
