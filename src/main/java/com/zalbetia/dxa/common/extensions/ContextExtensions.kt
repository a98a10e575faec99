/*
 * Reads screen size in pixels and classifies the device as a tablet, all from the Context's
 * resources.
 */
package com.zalbetia.dxa.common.extensions

import android.content.Context
import android.content.res.Configuration

internal fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

internal fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

internal fun Context.isTablet(): Boolean {
    // The mask keeps only the size bits, so large and xlarge layouts count as tablets while small
    // and normal do not.
    return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
