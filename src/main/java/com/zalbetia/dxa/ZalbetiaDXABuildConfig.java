package com.zalbetia.dxa;

import android.os.Build;

/**
 * Singleton exposing the Android SDK version of the device.
 */
public final class ZalbetiaDXABuildConfig {
    public static final ZalbetiaDXABuildConfig INSTANCE =
            new ZalbetiaDXABuildConfig();

    /**
     * Reads the running device's API level on every call; nothing is cached.
     */
    public final int getVersionSDKInt() {
        return Build.VERSION.SDK_INT;
    }

}
