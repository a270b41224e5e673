// Stand-in for the Alibaba EMAS HA error reporter (not served): an event is kept in the sent list
// and written to the device log instead of being uploaded.
package reporting;

import android.content.Context;
import android.util.Log;

import errors.ErrorEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public final List<ErrorEvent> sent = new CopyOnWriteArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, ErrorEvent event) {
        sent.add(event);
        Log.w("ErrorReporter", event.errorType + " (" + event.typeCode + ") " + event.args
                + (event.stack != null ? "\n" + event.stack : ""), event.throwable);
    }
}
