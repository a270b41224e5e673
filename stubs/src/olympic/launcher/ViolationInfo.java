// Stand-in for the violation record of the Taobao Olympic monitor (not served; the SDK copies in
// olympic/launcher use it without its class): what was detected, its message and throwable.
package olympic.launcher;

public class ViolationInfo {
    public final String type;
    public final String message;
    public final Throwable throwable;

    public ViolationInfo(String type, String message, Throwable throwable) {
        this.type = type;
        this.message = message;
        this.throwable = throwable;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
