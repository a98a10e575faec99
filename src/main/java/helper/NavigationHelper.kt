package helper

import android.graphics.Typeface
import android.widget.TextView

/** Binding adapters of the details screens and the outage tracker card. */
object NavigationHelper {
    /** Draws [view]'s text bold for "bold", plain otherwise. */
    @JvmStatic
    fun setTextStyle(view: TextView, style: String?) {
        view.setTypeface(null, if (style == "bold") Typeface.BOLD else Typeface.NORMAL)
    }

    /** The same, by the name the outage tracker card (OutageItemBindingImpl) calls it. */
    @JvmStatic
    fun setFontWeight(view: TextView, weight: String?) = setTextStyle(view, weight)
}
