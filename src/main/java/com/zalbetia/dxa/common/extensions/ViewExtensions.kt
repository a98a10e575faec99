/*
 * Helpers that let other code watch a view's touch and focus input, walk and classify a view tree,
 * and run work once layout has happened. Each touch helper installs a listener that consumes every
 * event, calls performClick on ACTION_UP and passes one or more masked action kinds to callbacks.
 * A view holds only one touch listener, so the last helper applied to it is the one that runs. The
 * tree helpers classify views by class: allViews flattens a hierarchy, layoutType and isScreen
 * test for the five standard layout classes, and hasFormElementType maps the end of a class name
 * to a form element type.
 */
package com.zalbetia.dxa.common.extensions

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.view.children

import com.zalbetia.dxa.common.enums.FormElementType
import com.zalbetia.dxa.common.enums.FormWidgetsElementType
import com.zalbetia.dxa.common.enums.LayoutType

/**
 * Only ACTION_CANCEL reaches the callback. Returning true marks every event as consumed, so the
 * view's own touch handling never sees them, and performClick on ACTION_UP stands in for the
 * click.
 */
internal fun View.doOnActionCancel(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_CANCEL -> action(event)
        }
        true
    }
}

/**
 * Works like doOnActionCancel but passes only ACTION_DOWN to the callback. It replaces any touch
 * listener set earlier, including one set by another helper here.
 */
internal fun View.doOnActionDown(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_DOWN -> action(event)
        }
        true
    }
}

internal fun View.doOnActionMove(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_MOVE -> action(event)
        }
        true
    }
}

internal fun View.doOnActionOutside(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_OUTSIDE -> action(event)
        }
        true
    }
}

internal fun View.doOnActionPointerDown(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_POINTER_DOWN -> action(event)
        }
        true
    }
}

internal fun View.doOnActionPointerUp(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
            MotionEvent.ACTION_POINTER_UP -> action(event)
        }
        true
    }
}

/**
 * Unlike the other single-action helpers, this one runs the callback on ACTION_UP itself, right
 * after performClick.
 */
internal fun View.doOnActionUp(action: (motionEvent: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view.performClick()
            action(event)
        }
        true
    }
}

/**
 * Every callback defaults to a no-op, so callers pass only the actions they need. For example,
 * doOnTouch(onActionMove = ...) installs one listener that still clicks on ACTION_UP. actionMasked
 * strips the pointer index, so events from a second finger arrive as ACTION_POINTER_DOWN or
 * ACTION_POINTER_UP.
 */
internal fun View.doOnTouch(
    onActionDown: (motionEvent: MotionEvent) -> Unit = { },
    onActionUp: (motionEvent: MotionEvent) -> Unit = { },
    onActionMove: (motionEvent: MotionEvent) -> Unit = { },
    onActionCancel: (motionEvent: MotionEvent) -> Unit = { },
    onActionOutside: (motionEvent: MotionEvent) -> Unit = { },
    onActionPointerDown: (motionEvent: MotionEvent) -> Unit = { },
    onActionPointerUp: (motionEvent: MotionEvent) -> Unit = { }
) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onActionDown(event)
            MotionEvent.ACTION_UP -> {
                view.performClick()
                onActionUp(event)
            }
            MotionEvent.ACTION_OUTSIDE -> onActionOutside(event)
            MotionEvent.ACTION_POINTER_DOWN -> onActionPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> onActionPointerUp(event)
            MotionEvent.ACTION_MOVE -> onActionMove(event)
            MotionEvent.ACTION_CANCEL -> onActionCancel(event)
        }
        true
    }
}

// All descendants of this view (depth first), followed by the view itself
internal val View.allViews: List<View>
    get() {
        // The recursion is post-order: for P with children A (which holds a1) and B, the result is
        // [a1, A, B, P]. An empty ViewGroup falls to the else branch and yields only itself.
        return when {
            this is ViewGroup && this.childCount != 0 -> this.children.toList()
                .flatMap { it.allViews }
                .plus(this)

            else -> listOf(this)
        }
    }

internal val View.layoutType: String
    get() {
        // TableLayout extends LinearLayout, so it must be tested first or tables would report
        // LINEAR. Subclasses such as RadioGroup match their base class here.
        return when (this) {
            is RelativeLayout -> LayoutType.RELATIVE.value
            is TableLayout -> LayoutType.TABLE.value
            is LinearLayout -> LayoutType.LINEAR.value
            is FrameLayout -> LayoutType.FRAME.value
            is GridLayout -> LayoutType.GRID.value
            else -> LayoutType.OTHER.value
        }
    }

internal val View.locationOnScreen: Point
    get() {
        // getLocationOnScreen writes x into index 0 and y into index 1 of the two-element array.
        return IntArray(2).let {
            this.getLocationOnScreen(it)
            Point(it[0], it[1])
        }
    }

internal fun View.hasFormElementType(): String {
    // Anonymous classes have no simple name, so type is null. Every branch then compares null with
    // true, and the result is OTHER.
    val type = this::class.simpleName?.lowercase()
    // Branches are checked top to bottom and the first suffix match wins. Reordering them changes
    // the result whenever a class name ends with more than one of these suffixes.
    return when (true) {
        type?.endsWith(FormWidgetsElementType.EDIT_TEXT.value) -> {
            FormElementType.TEXT.value
        }

        type?.endsWith(FormWidgetsElementType.SWITCH_COMPAT.value) -> {
            FormElementType.SWITCH.value
        }

        type?.endsWith(FormWidgetsElementType.SWITCH.value) -> {
            FormElementType.SWITCH.value
        }

        type?.endsWith(FormWidgetsElementType.CHECKBOX.value) -> {
            FormElementType.CHECKBOX.value
        }

        type?.endsWith(FormWidgetsElementType.RADIO_GROUP.value) -> {
            FormElementType.RADIO_GROUP.value
        }

        type?.endsWith(FormWidgetsElementType.RADIO_BUTTON.value) -> {
            FormElementType.RADIO_BUTTON.value
        }

        type?.endsWith(FormWidgetsElementType.SEEK_BAR.value) -> {
            FormElementType.SEEK_BAR.value
        }

        type?.endsWith(FormWidgetsElementType.DATE_PICKER.value) -> {
            FormElementType.DATE_PICKER.value
        }

        type?.endsWith(FormWidgetsElementType.SPINNER.value) -> {
            FormElementType.SPINNER.value
        }

        type?.endsWith(FormWidgetsElementType.PROGRESS_BAR.value) -> {
            FormElementType.PROGRESS_BAR.value
        }

        else -> {
            FormElementType.OTHER.value
        }
    }
}

internal val View.isScreen: Boolean
    get() {
        // Tests the same five classes as layoutType, subclasses included, and reports only whether
        // the view is one of them. Views that layoutType calls OTHER give false.
        return when (this) {
            is RelativeLayout -> true
            is LinearLayout -> true
            is TableLayout -> true
            is FrameLayout -> true
            is GridLayout -> true
            else -> false
        }
    }

internal fun View.hasTextViewWidget(): Boolean {
    // Subclasses of TextView, such as Button and EditText, also give true.
    return when (this) {
        is TextView -> true
        else -> false
    }
}

internal fun View.onFocusChange(hasFocus: (flag: Boolean) -> Unit) {
    // Replaces any focus listener already on the view. The callback receives only the new focus
    // state, not the view.
    setOnFocusChangeListener { _, f -> hasFocus(f) }
}

internal fun View.waitForLayout(f: () -> Unit) {
    val observer = this.viewTreeObserver
    // The listener fires on every global layout pass until it is removed. Removing it right after
    // f runs means f runs once in the usual case.
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            f()
            // Removal goes through the view's current observer. A dead observer throws
            // on removal, so the call is skipped.
            val current = this@waitForLayout.viewTreeObserver
            if (current.isAlive) {
                current.removeOnGlobalLayoutListener(this)
            }
        }
    })
}
