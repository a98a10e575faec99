package com.zalbetia.dxa.common.internal.logic.providers;

import W9.D_2;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.Lazy;

public final class SDKVersionProvider {
    public static final SDKVersionProvider INSTANCE = new SDKVersionProvider();
    /**
     * Each version is computed on first access and then reused.
     */
    public static final Lazy sdkVersionLazy = D_2.C(() -> loadSdkVersion());
    public static final Lazy appVersionLazy = D_2.C(() -> readAppVersion());

    public final String getSdkVersion() {
        return (String) sdkVersionLazy.getValue();
    }

    public final String getAppVersion() {
        return (String) appVersionLazy.getValue();
    }

    public static final String readAppVersion() {
        // Without an application, the placeholder version is returned.
        Context context = ApplicationProvider.getApplication();
        String version = "UNAVAILABLE_APP_VERSION";
        if (context != null) {
            String versionName = "UNAVAILABLE_APP_VERSION";
            try {
                // Flags of 0 request only the basic package info.
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // The fallback version is kept when the package is not found.
            }
            // versionName can be null, in which case the placeholder is kept.
            if (versionName != null) {
                version = versionName;
            }
        }
        return version;
    }

    public static final String loadSdkVersion() {
        return "3.4.1";
    }
}
