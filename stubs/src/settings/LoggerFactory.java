// Stand-in for the logger factory of the EMAS settings SDK (not served).
package settings;

import logging.Logger;

public class LoggerFactory {
    public static Logger create(String tag) {
        return new Logger(tag);
    }
}
