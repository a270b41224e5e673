// Stand-in for the error event of the Alibaba EMAS HA error reporter (not served): the fields
// ha/plugin/CrashSamplingPlugin fills in.
package errors;

import java.util.Map;

public class ErrorEvent {
    public String errorType;
    public int typeCode;
    public AggregationType aggregationType;
    public String id;
    public String stack;
    public String content;
    public Throwable throwable;
    public Map<String, Object> extraInfo;
    public String version;
    public String arg1;
    public String arg2;
    public String arg3;
    public Map<String, Object> args;
}
