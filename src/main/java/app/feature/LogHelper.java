/*
 * Logs a message through Timber at error priority, with no format arguments.
 */
package app.feature;

import timber.log.Timber;

public final class LogHelper {

    public static void log(String message) {
        Timber.e(message, new Object[0]);
    }
}
