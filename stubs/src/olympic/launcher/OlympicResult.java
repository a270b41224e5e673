// Stand-in for the result the Taobao Olympic monitor (not served) hands to the EMAS Olympic plugin
// (ha/plugin/CrashSamplingPlugin): the HA type, stack, content and throwable of one finding.
package olympic.launcher;

import android.util.Log;

public class OlympicResult {
    public final String type;
    public final String content;
    public final String exString;
    public final Throwable throwable;

    public OlympicResult(String type, String content, String exString, Throwable throwable) {
        this.type = type;
        this.content = content;
        this.exString = exString;
        this.throwable = throwable;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getExString() {
        return exString;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getStack() {
        return throwable == null ? null : Log.getStackTraceString(throwable);
    }
}
