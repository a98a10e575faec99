/*
 * Turns a MotionEvent into a TouchEvent record by mapping its masked action to a begin, end or
 * move type and rescaling its raw screen coordinates. On Android and React Native, coordinates are
 * scaled by the ratio of the scaled bitmap to the original bitmap, both read from shared flows, so
 * they line up with the resized screenshot. Other platforms divide by the shared device pixel
 * ratio instead. Optional base offsets get the same scaling, and the scroll ids and flags pass
 * straight through.
 */
package com.zalbetia.dxa.core.ext

import android.view.MotionEvent
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.core.features.devicePixelRatio
import com.zalbetia.dxa.core.features.originalBitmapFlow
import com.zalbetia.dxa.core.features.scaledBitmapFlow
import kotlin.math.roundToInt

internal fun MotionEvent.toTouchEvent(
    baseX: Float? = null,
    baseY: Float? = null,
    platformType: PlatformType = PlatformType.ANDROID,
    id: Int? = null,
    parentId: Int? = null,
    parentBoxChanged: Boolean = false,
    horizontalScroll: Boolean = false,
    isScrollableEvent: Boolean = false,
): TouchEvent {

    // Pointer down and pointer up count as begin and end, and cancel counts as end; any other
    // action leaves the action null.
    val touchTypeCollectionDataType: String? = when (actionMasked) {
        MotionEvent.ACTION_DOWN -> CollectionDataType.TOUCH_BEGIN.value
        MotionEvent.ACTION_UP -> CollectionDataType.TOUCH_END.value
        MotionEvent.ACTION_MOVE -> CollectionDataType.TOUCH_MOVE.value
        MotionEvent.ACTION_POINTER_DOWN -> CollectionDataType.TOUCH_BEGIN.value
        MotionEvent.ACTION_POINTER_UP -> CollectionDataType.TOUCH_END.value
        MotionEvent.ACTION_CANCEL -> CollectionDataType.TOUCH_END.value
        else -> null
    }

    // This is the wall-clock time of the conversion, not the event's own eventTime.
    val tTimeStamp = System.currentTimeMillis()
    // Only the first pointer's pressure is used, times 1000, so a pressure of 0.5 gives 500.
    val touchForce = (getPressure(0) * 1000).roundToInt()

    // maybe we should use a better logic to define if it's android or ios
    if (platformType == PlatformType.ANDROID || platformType == PlatformType.REACT_NATIVE) {
        val originalWidth = originalBitmapFlow.value.width
        val scaledWidth = scaledBitmapFlow.value.width
        val originalHeight = originalBitmapFlow.value.height
        val scaledHeight = scaledBitmapFlow.value.height

        var newX = 0f
        var newY = 0f
        var offsetX: Int? = null
        var offsetY: Int? = null
        // A zero width means no bitmap size is known yet, so the raw value passes through unscaled
        // and no division by zero happens.
        if (originalWidth != 0) {
            // With an original width of 1080 and a scaled width of 403, rawX 540 becomes
            // 540*403/1080 = 201.5, which is 201 after toInt.
            newX = rawX * scaledWidth / originalWidth
            offsetX = baseX?.let { (it * scaledWidth / originalWidth).toInt() }
        } else {
            newX = rawX
            offsetX = baseX?.toInt()
        }
        if (originalHeight != 0) {
            newY = rawY * scaledHeight / originalHeight
            offsetY = baseY?.let { (it * scaledHeight / originalHeight).toInt() }
        } else {
            newY = rawY
            offsetY = baseY?.toInt()
        }

        // isScroll is true when either the event is scrollable or the parent box changed.
        return TouchEvent(
            x = newX.toInt(),
            offsetX = offsetX,
            y = newY.toInt(),
            offsetY = offsetY,
            clickForce = touchForce,
            scrollId = id,
            parentScrollId = parentId,
            action = touchTypeCollectionDataType,
            eventTimeInMillis = tTimeStamp,
            isScroll = isScrollableEvent || parentBoxChanged,
            isHorizontal = horizontalScroll
        )
    } else {
        // Other platforms divide by the pixel ratio, so 900 / 3.0 = 300. scrollId is fixed to 0.
        val pixelRatio = devicePixelRatio.value

        val newX = rawX / pixelRatio
        val newY = rawY / pixelRatio

        return TouchEvent(
            x = newX.toInt(),
            offsetX = (baseX?.div(pixelRatio))?.toInt(),
            y = newY.toInt(),
            offsetY = (baseY?.div(pixelRatio))?.toInt(),
            clickForce = touchForce,
            scrollId = 0,
            parentScrollId = parentId,
            action = touchTypeCollectionDataType,
            eventTimeInMillis = tTimeStamp,
            isScroll = isScrollableEvent || parentBoxChanged,
            isHorizontal = horizontalScroll
        )

    }
}
