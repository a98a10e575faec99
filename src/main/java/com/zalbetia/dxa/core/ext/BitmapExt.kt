/*
 * Formats a bitmap's size as text such as 1080x2400, and makes a filtered, resized copy that keeps
 * the aspect ratio.
 */
package com.zalbetia.dxa.core.ext

import android.graphics.Bitmap

internal fun Bitmap.getScreenSize() = "${width}x${height}"

// Scales the bitmap so that its longer side is 896 px, keeping the aspect ratio.
internal fun Bitmap.scale(): Bitmap {
    val currentBitmapWidth = width
    val currentBitmapHeight = height

    val ivWidth: Int = 896

    val newWidth: Int
    val newHeight: Int

    // A 1080x2400 bitmap is not wider than tall, so its width becomes 896*1080/2400 = 403 and its
    // height 896; square bitmaps also take this branch.
    newWidth = if (currentBitmapWidth > currentBitmapHeight) {
        ivWidth
    } else {
        ivWidth * currentBitmapWidth / currentBitmapHeight
    }

    newHeight = if (currentBitmapWidth > currentBitmapHeight) {
        ivWidth * currentBitmapHeight / currentBitmapWidth
    } else {
        ivWidth
    }

    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}
