package app.feature;

import logging.Log2;

public final class LogHelper {

    public static void log(String str) {
        // Always logs at error level, with no format arguments.
        Log2.logger.error(str, new Object[0]);
    }
}
