/*
 * Sends every SeekBar progress change to one lambda and ignores the start and end of touch
 * tracking.
 */
package com.zalbetia.dxa.common.extensions

import android.widget.SeekBar

internal fun SeekBar.afterProgressChanged(afterProgressChanged: (Int) -> Unit) {
    this.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
            // Because fromUser is dropped, progress set from code reaches the callback too.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = afterProgressChanged.invoke(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
}
