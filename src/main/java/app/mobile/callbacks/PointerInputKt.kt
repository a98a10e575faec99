package app.mobile.callbacks

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

/** Ratio of a 0.125 slop to an 18 slop. */
val slopRatio: Float = 0.125f / 18

/**
 * Waits until the tracked pointer moves or the last pressed pointer goes up.
 * While the tracked pointer is lifted but another one is still pressed, tracking moves to that one.
 *
 * @return the moving or lifted change, or `null` if the pointer is already up, disappears
 * or its change was consumed.
 */
suspend fun AwaitPointerEventScope.awaitTouchSlop(pointerId: Long): PointerInputChange? {
    // Returns null at once when the pointer is not pressed.
    if (currentEvent.isPointerReleased(pointerId)) return null
    var id = pointerId
    var change: PointerInputChange? = null
    do {
        val consumed = awaitPointerEvent(pass = PointerEventPass.Main)
        change = consumed.changes.firstOrNull { it.id.value == id }
        if (change == null) return null

        if (change.changedToUpIgnoreConsumed()) {
            // When the tracked pointer lifts, tracking moves to another pressed pointer. If none
            // is pressed, the loop ends with the up change.
            id = consumed.changes.firstOrNull { it.pressed }?.id?.value ?: break
        } else {
            val movement = change.positionChangeIgnoreConsumed()
            // A change with zero movement keeps waiting.
            if (movement != Offset.Zero) {
                break
            }
        }
    } while (true)
    // A consumed change gives null even if it moved, because another handler claimed it.
    return if (change?.isConsumed == false) change else null
}

/**
 * Follows the pressed pointer for up to the long press timeout.
 *
 * @return the latest change of the pointer when the timeout runs out or the pointer was released
 * in time, falling back to the initial change; `null` if the pointer is already up, missing, or
 * the gesture was cancelled.
 */
suspend fun AwaitPointerEventScope.awaitFirstDownWithTimeout(
    pointerId: Long
): PointerInputChange? {
    if (currentEvent.isPointerReleased(pointerId)) return null
    val firstChange = currentEvent.changes.firstOrNull { it.id.value == pointerId } ?: return null
    var nextUpEvent: PointerInputChange? = null
    var currentDown = firstChange
    val timeout = viewConfiguration.longPressTimeoutMillis
    try {
        var isReleased = false
        withTimeout(timeout) {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                // A missing or consumed pointer leaves isReleased false, so the result is null.
                val received = event.changes.firstOrNull { it.id == currentDown.id } ?: break
                if (received.isConsumed) break
                nextUpEvent = received
                if (!received.pressed) {
                    isReleased = true
                    break
                }
                currentDown = received
            }
        }
        return if (isReleased) nextUpEvent ?: firstChange else null
    } catch (e: PointerEventTimeoutCancellationException) {
        // On timeout, the latest change is returned, or the first one if no event arrived.
        return nextUpEvent ?: firstChange
    }
}

/**
 * Calls [onDrag] for every movement of the pointer.
 *
 * @return `true` when the last pointer went up, `false` when the drag was cancelled.
 */
suspend fun AwaitPointerEventScope.awaitDragWithSlop(
    pointerId: Long,
    onDrag: (PointerInputChange) -> Unit
): Boolean {
    var pointer = pointerId
    while (true) {
        val drag = awaitTouchSlop(pointer)
        if (drag != null) {
            // An up change ends the drag with true. The id is taken from the change because
            // awaitTouchSlop may have switched pointers.
            if (!drag.changedToUpIgnoreConsumed()) {
                onDrag(drag)
                pointer = drag.id.value
            } else {
                break
            }
        } else {
            return false
        }
    }
    return true
}

/**
 * Returns `true` unless this event has a pressed change for [pointerId].
 */
fun PointerEvent.isPointerReleased(pointerId: Long): Boolean {
    // A pointer that is missing from the event counts as released.
    return changes.firstOrNull { it.id.value == pointerId }?.pressed != true
}
