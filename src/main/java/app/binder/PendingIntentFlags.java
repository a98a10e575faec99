/*
 * Works out once, when the class loads, which flag callers should use for a mutable PendingIntent.
 * The value is FLAG_MUTABLE on SDK 31 and above, and also on SDK 30 when the codename is a single
 * letter from S to Z. It is 0 on every other build.
 */
package app.binder;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        int flag = PendingIntent.FLAG_MUTABLE;
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                // Preview builds of API 31 still report SDK 30 with a single-letter codename.
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flag = 0;
                }
            } else {
                flag = 0;
            }
        }
        mutableFlag = flag;
    }
}
