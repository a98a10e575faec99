/*
 * A bottom sheet dialog whose window width is capped by a dimension resource, while its height
 * stays full.
 */
package app.dashboard.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.draratix.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog

open class WideBottomSheetDialog(
    context: Context,
    theme: Int,
) : BottomSheetDialog(context, theme) {

    public final override fun onCreate(savedInstanceState: Bundle?) {
        // Calling the base onCreate first lets the layout set below take effect after the base
        // setup.
        super.onCreate(savedInstanceState)
        val maxWidth = context.resources.getDimensionPixelSize(
            R.dimen.bottom_sheet_max_width
        )
        // A maxWidth of 600 gives a 600 px window, and 0 or less falls back to MATCH_PARENT (full
        // width).
        window?.setLayout(
            if (maxWidth > 0) maxWidth
            else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}
