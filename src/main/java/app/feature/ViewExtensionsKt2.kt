package app.feature

import android.view.View
import android.widget.ImageView

/** The binding adapters of a view's size (OutageItemBindingImpl calls them by this name). */
object ViewSizeBindings {
fun setViewHeight(view: View, valueInDp: Float) {
    val params = view.layoutParams
    // The value is truncated and set directly as the layout height in pixels.
    params.height = valueInDp.toInt()
    view.layoutParams = params
}

fun setViewWidth(view: View, valueInDp: Float) {
    val params = view.layoutParams
    params.width = valueInDp.toInt()
    view.layoutParams = params
}
}

fun setCheckedState(imageView: ImageView, isChecked: Boolean) {
    // A negative attribute id marks state_selected as off in the image state set.
    val state = if (isChecked) IntArray(1) { 1 * android.R.attr.state_selected } else IntArray(1) { -1 * android.R.attr.state_selected }
    imageView.setImageState(state, true)
}

/** Runs [action] when the view is tapped. */
fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }
