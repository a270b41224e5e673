// Stand-in for the request of the Taobao TLog protocol (not served): its id and forwarded bytes.
package request;

public class Request2<T> {
    public String requestId;
    public byte[] forward;
    public T data;
}
