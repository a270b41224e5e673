/*
 * Logger2 implementation whose every method has an empty body, so all logging is discarded. It
 * keeps no state, so one instance can serve any number of callers.
 */
package player.callback;

public class NoOpLogger implements Logger2 {
    public NoOpLogger() {
    }

    /**
     * Arguments are not formatted or inspected, so a null format or args causes no error here; any
     * cost of building the arguments is paid by the caller.
     */
    public void logError(String format, Object... args) {
    }

    public void logWarning(String format, Object... args) {
    }

    public void logInfo(String format, Object... args) {
    }

    public void logMessage(String format, Object... args) {
    }

    public void logNotice(String format, Object... args) {
    }

    public void logPerformance(String format, Object... args) {
    }

    public void logQuery(String format, Object... args) {
    }

    public void logRecord(String format, Object... args) {
    }

    public void logStatus(String format, Object... args) {
    }

    public void logVerbose(String format, Object... args) {
    }

    public void logException(String format, Object... args) {
    }

    public void logYield(String format, Object... args) {
    }

    public void logZone(String format, Object... args) {
    }

    public void logFatal(String format, Object... args) {
    }

    public void logHeartbeat(String format, Object... args) {
    }

    public void logJson(String format, Object... args) {
    }

    public void logMetric(String format, Object... args) {
    }

    public void logNetwork(String format, Object... args) {
    }

    public void logQueue(String format, Object... args) {
    }

    public void logResult(String format, Object... args) {
    }

    public void logStart(String format, Object... args) {
    }

    public void logUpdate(String format, Object... args) {
    }

    public void logTrace(String format, Object... args) {
    }
}
