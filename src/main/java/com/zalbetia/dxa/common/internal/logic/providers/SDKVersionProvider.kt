/*
 * Reports a fixed SDK version string and the host app's versionName. Each is computed on first
 * read and cached by lazy.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.content.Context
import android.content.pm.PackageManager

object SDKVersionProvider {
    val sdkVersion: String by lazy { loadSdkVersion() }
    val appVersion: String by lazy { readAppVersion() }

    /**
     * Falls back to UNAVAILABLE_APP_VERSION in three cases: no Application, the package is not
     * found, or versionName is null.
     */
    fun readAppVersion(): String {
        val context: Context? = ApplicationProvider.getApplication()
        var version = "UNAVAILABLE_APP_VERSION"
        if (context != null) {
            var versionName: String? = "UNAVAILABLE_APP_VERSION"
            try {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // The fallback version is kept when the package is not found.
            }
            if (versionName != null) {
                version = versionName
            }
        }
        return version
    }

    fun loadSdkVersion(): String {
        return "3.4.1"
    }
}
