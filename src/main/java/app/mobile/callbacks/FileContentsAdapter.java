/*
 * Receives a Boolean activity result and ignores it. The static helper appends a boolean and a
 * character to a builder and returns the whole built string.
 */
package app.mobile.callbacks;

import androidx.activity.result.ActivityResultCallback;

public final class FileContentsAdapter implements ActivityResultCallback<Boolean> {
    public static String appendAndBuild(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // The result itself is not used.
    }
}
