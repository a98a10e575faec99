package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar whose track is a gradient from cool to warm, used for thermostat set points and
 * humidity. Screens may replace the track with setProgressDrawable.
 */
class GradientSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    init {
        val track = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(context.getColor(com.draratix.mobile.R.color.gradient_cool), context.getColor(com.draratix.mobile.R.color.gradient_warm))
        )
        track.cornerRadius = 4 * resources.displayMetrics.density
        progressDrawable = track
    }
}
