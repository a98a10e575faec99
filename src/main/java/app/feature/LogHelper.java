package app.feature;

import timber.log.Timber;

public final class LogHelper {

    public static void log(String str) {
        // Always logs at error level, with no format arguments.
        Timber.e(str, new Object[0]);
    }
}
