/*
 * Builds a full-screen placeholder image shown instead of a screenshot: a white canvas with a
 * centred placeholder drawable and a message saying why no screenshot exists. getPlaceholderBitmap
 * picks the message, turns the drawable into a bitmap at its intrinsic size and hands the text to
 * drawTextLabel. drawTextLabel reuses StaticLayout objects through StaticLayoutCacheStore, keyed
 * by text and width.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import com.zalbetia.dxa.common.enums.DeviceUnderStress
import com.zalbetia.dxa.common.extensions.getScreenHeight
import com.zalbetia.dxa.common.extensions.getScreenWidth
import com.draratix.mobile.R

internal fun getPlaceholderBitmap(
    context: Context,
    deviceUnderStress: List<DeviceUnderStress>,
    hasScreenshotPermission: Boolean,
    isScreenRecordingEnabled: Boolean,
    isSensitiveMasked: Boolean,
): Bitmap {
    val isDeviceUnderHighCpuStress = deviceUnderStress.contains(DeviceUnderStress.HIGH_CPU_USAGE)
    val isDeviceUnderHighMemoryStress = deviceUnderStress.contains(DeviceUnderStress.HIGH_MEMORY_USAGE)
    val isDeviceUnderLowBatteryStress = deviceUnderStress.contains(DeviceUnderStress.LOW_BATTERY_LEVEL)

    // The first matching condition wins, so stress reasons outrank permission and settings. A
    // device with both high CPU and low battery shows high_cpu_usage, and the generic message
    // appears only when no stress is reported, permission is held, recording is enabled and
    // nothing is masked.
    val resourceMessageId =
        when {
            isDeviceUnderHighCpuStress -> R.string.high_cpu_usage
            isDeviceUnderHighMemoryStress -> R.string.high_memory_usage
            isDeviceUnderLowBatteryStress -> R.string.low_battery_level
            !hasScreenshotPermission -> R.string.no_permissions
            !isScreenRecordingEnabled -> R.string.screen_recording_disabled
            isSensitiveMasked -> R.string.placeholder_masked_screen_desc
            else -> R.string.screenshots_not_available
        }

    val width: Int = context.getScreenWidth()
    val height: Int = context.getScreenHeight()
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }

    // If the drawable resource cannot be loaded, the plain white bitmap is returned without a
    // message.
    ContextCompat.getDrawable(context, R.drawable.screenshot_placeholder)?.let {
        val originalIntrinsicWidth = it.intrinsicWidth
        val originalIntrinsicHeight = it.intrinsicHeight

        val drawableBitmap: Bitmap? =
            if (it is BitmapDrawable) {
                // A bitmap whose pixel size differs from the drawable's intrinsic size is resized,
                // so both branches yield a bitmap of intrinsic width by intrinsic height.
                val bmp = it.bitmap ?: throw IllegalArgumentException("bitmap is null")

                if (originalIntrinsicWidth != bmp.width || originalIntrinsicHeight != bmp.height) {
                    bmp.scale(originalIntrinsicWidth, originalIntrinsicHeight)
                } else {
                    bmp
                }
            } else {
                val originalBounds = it.bounds

                val originalLeftBound = originalBounds.left
                val originalTopBound = originalBounds.top
                val originalRightBound = originalBounds.right
                val originalBottomBound = originalBounds.bottom

                val drawableBmp =
                    createBitmap(
                        originalIntrinsicWidth,
                        originalIntrinsicHeight,
                    )

                // The drawable is drawn at its intrinsic size into its own bitmap, and its
                // original bounds are put back afterwards so the drawable is left as it was found.
                it.setBounds(0, 0, originalIntrinsicWidth, originalIntrinsicHeight)
                it.draw(Canvas(drawableBmp))

                it.setBounds(originalLeftBound, originalTopBound, originalRightBound, originalBottomBound)
                drawableBmp
            }

        if (drawableBitmap != null) {
            // Centres the image, e.g. a 1080 by 2340 canvas and a 300 by 300 image give a top-left
            // corner of 390, 1020.
            val drawableX = (canvas.width - drawableBitmap.width) / 2f
            val drawableY = (canvas.height - drawableBitmap.height) / 2f
            canvas.drawBitmap(drawableBitmap, drawableX, drawableY, Paint())

            val textPaint =
                Paint().apply {
                    isAntiAlias = true
                    textSize = 52f
                    color = Color.BLACK
                    style = Paint.Style.FILL
                    textAlign = Paint.Align.CENTER
                }

            val textX = canvas.width.toFloat() / 2f
            // The label starts one image height below the canvas centre, which is half an image
            // height below the image's bottom edge; with the numbers above, the image ends at 1320
            // and the text begins at 1470.
            val textY = canvas.height.toFloat() / 2f + drawableBitmap.height
            val messageText = context.resources.getString(resourceMessageId)

            drawTextLabel(
                canvas = canvas,
                text = messageText,
                paint = TextPaint(textPaint),
                width = canvas.width,
                x = textX,
                y = textY,
                textLength = messageText.length,
                ellipsizeWidth = canvas.width,
            )
        }
    }
    return bitmap
}

/**
 * Draw a TextLabel onto the given canvas with a StaticLayout.
 */
private fun drawTextLabel(
    canvas: Canvas,
    text: String,
    paint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    textLength: Int,
    ellipsizeWidth: Int,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    maxLines: Int = 2,
    ellipsis: TextUtils.TruncateAt? = null,
) {
    // Create a unique id based on all the arguments that define uniqueness for a label
    val argsId = "$text-0-$textLength-$width"

    // Check if we have a cached version of this label and use it if so
    val layoutFromCache = StaticLayoutCacheStore.getLayout(argsId)
    // The cache key covers only text, length and width, so a cached layout is reused even if
    // alignment, maxLines, ellipsis or paint differ from when it was built. With no ellipsis, text
    // beyond maxLines lines is not drawn.
    val layout =
        layoutFromCache
            ?: StaticLayout
                .Builder
                .obtain(
                    text,
                    0,
                    textLength,
                    paint,
                    width,
                ).setAlignment(alignment)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .setEllipsizedWidth(ellipsizeWidth)
                .setEllipsize(ellipsis)
                .setMaxLines(maxLines)
                .build()
                .also { StaticLayoutCacheStore.putLayout(argsId, it) }

    // The translation is undone by restoring to the saved count, even if drawing throws, so later
    // drawing on the canvas is not shifted.
    val spaceCount = canvas.save()
    canvas.translate(x, y)
    try {
        layout.draw(canvas)
    } finally {
        canvas.restoreToCount(spaceCount)
    }
}
