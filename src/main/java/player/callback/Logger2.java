/*
 * Logging interface with one method per category, each taking a format string and variable
 * arguments. Implementations decide how format and args are combined and where the output goes;
 * NoOpLogger implements every method with an empty body.
 */
package player.callback;

public interface Logger2 {
    /**
     * Because the methods are varargs, each call allocates an argument array even when the
     * implementation ignores it.
     */
    void logError(String format, Object... args);

    void logWarning(String format, Object... args);

    void logInfo(String format, Object... args);

    void logMessage(String format, Object... args);

    void logNotice(String format, Object... args);

    void logPerformance(String format, Object... args);

    void logQuery(String format, Object... args);

    void logRecord(String format, Object... args);

    void logStatus(String format, Object... args);

    void logVerbose(String format, Object... args);

    void logException(String format, Object... args);

    void logYield(String format, Object... args);

    void logZone(String format, Object... args);

    void logFatal(String format, Object... args);

    void logHeartbeat(String format, Object... args);

    void logJson(String format, Object... args);

    void logMetric(String format, Object... args);

    void logNetwork(String format, Object... args);

    void logQueue(String format, Object... args);

    void logResult(String format, Object... args);

    void logStart(String format, Object... args);

    void logUpdate(String format, Object... args);

    void logTrace(String format, Object... args);
}
