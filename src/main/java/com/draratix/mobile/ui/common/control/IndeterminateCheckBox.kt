/*
 * A check box with a third, indeterminate state, kept as a flag next to an unchecked box.
 * setChecked(null) sets the flag and every Boolean setChecked clears it, and both paths refresh
 * the drawable state. While the flag is set, onCreateDrawableState adds one extra state. The flag
 * is parceled after the superclass state so it survives recreation.
 */
package com.draratix.mobile.ui.common.control

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.draratix.mobile.R

class IndeterminateCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(
    context,
    attrs,
    2130968768
) {
    var indeterminate: Boolean = false

    init {
        setButtonDrawable(2131231185)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.IndeterminateCheckBox, 2130968768, 0)
                .apply {
                    try {
                        // When attrs exist but lack this value, the throw lands in the catch and
                        // the box starts indeterminate. With no attrs at all it starts unchecked.
                        if (hasValue(0))
                            setChecked(getBoolean(0, false))
                        else throw IllegalArgumentException("Attribute not defined in set.")
                    } catch (e: IllegalArgumentException) {
                        setChecked(null)
                    }
                }
                .recycle()
        }
    }

    companion object {
        private val INDETERMINATE_STATE_SET = intArrayOf(2130969712)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve room for the indeterminate state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // The super call leaves the reserved slot zero, and the merge fills it.
        if (indeterminate)
            View.mergeDrawableStates(drawableState, INDETERMINATE_STATE_SET)
        return drawableState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other Parcelable here makes the cast throw ClassCastException.
        state as IndeterminateSavedState
        super.onRestoreInstanceState(state.superState)
        indeterminate = state.indeterminate
        // Assigning the field alone does not redraw, so the refresh is needed.
        refreshDrawableState()
    }

    override fun onSaveInstanceState(): Parcelable {
        return IndeterminateSavedState(super.onSaveInstanceState()!!).apply {
            indeterminate = this@IndeterminateCheckBox.indeterminate
        }
    }

    /**
     * Routing through the nullable overload means a tap, which CompoundButton turns into
     * setChecked(!isChecked), takes an indeterminate box to checked: false becomes true and the
     * flag clears.
     */
    override fun setChecked(checked: Boolean) {
        setChecked(checked as Boolean?)
    }

    fun setChecked(checked: Boolean?) {
        if (checked == null) {
            indeterminate = true
            super.setChecked(false)
        } else {
            indeterminate = false
            super.setChecked(checked)
        }
        refreshDrawableState()
    }

    class IndeterminateSavedState : BaseSavedState {
        var indeterminate: Boolean = false

        constructor(superState: Parcelable) : super(superState)
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Stored as an int and read back from the same position by createFromParcel.
            out.writeInt(if (indeterminate) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IndeterminateSavedState> =
                object : Parcelable.Creator<IndeterminateSavedState> {
                    override fun createFromParcel(state: Parcel): IndeterminateSavedState {
                        return IndeterminateSavedState(state).apply {
                            indeterminate = state.readInt() != 0
                        }
                    }

                    override fun newArray(size: Int): Array<IndeterminateSavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * Constructor called from [CREATOR]
         */
        constructor(parcel: Parcel) : super(parcel)
    }
}
