/*
 * Turns a resource id into its entry name, returning "UNKNOWN" for -1. If the lookup throws, it
 * returns LongHasher.concat of "?" and the id.
 */
package app.ui;

import app.callback.LongHasher;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("LogConditional")
public final class ResourceNames {

    public static String getEntryName(Context context, int i) {
        try {
            return i != -1 ? context.getResources().getResourceEntryName(i) : "UNKNOWN";
        } catch (Exception e) {
            return LongHasher.concat("?", i);
        }
    }
}
