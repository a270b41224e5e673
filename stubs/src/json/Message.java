// Stand-in for the message body type of the Taobao TLog protocol (not served): a map or an array.
package json;

public interface Message {
}
