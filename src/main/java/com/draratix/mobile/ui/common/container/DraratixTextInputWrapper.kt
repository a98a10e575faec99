package com.draratix.mobile.ui.common.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Custom wrapper for [TextInputLayout]s. Overrides the `setEnabled` method so the enabled state is also applied
 * to the child views.
 *
 */
class DraratixTextInputWrapper(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0) {
    /**
     * Remembered so children added later, including the EditText from XML, receive the same state.
     */
    private var enabledState = true

    init {
        if (attrs != null) {
            // Allow for XML's to set the enabled state
            val ta = context.obtainStyledAttributes(attrs, R.styleable.DraratixTextInputWrapper, 0, 0)
            // Applied only when the attribute is present; otherwise the default enabled state
            // stays.
            if (ta.hasValue(0)) {
                isEnabled = ta.getBoolean(0, true)
            }
            ta.recycle()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        child.isEnabled = enabledState
    }

    override fun setEnabled(enabled: Boolean) {
        enabledState = enabled

        val textView = editText
        // editText is null until the child is added, and addView covers that case.
        textView?.isEnabled = enabledState

        super.setEnabled(enabled)
    }

}
