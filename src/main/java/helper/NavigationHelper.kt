package helper

import android.graphics.Typeface
import android.widget.TextView

/** Binding adapters of the details screens. */
object NavigationHelper {
    /** Draws [view]'s text bold for "bold", plain otherwise. */
    @JvmStatic
    fun setTextStyle(view: TextView, style: String?) {
        view.setTypeface(null, if (style == "bold") Typeface.BOLD else Typeface.NORMAL)
    }
}
