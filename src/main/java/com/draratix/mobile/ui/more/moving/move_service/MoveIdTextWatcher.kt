/*
 * Watches a form field for MoveIdVerificationFragment and reacts only in onTextChanged. A
 * non-empty value disables the host activity's sticky button, and an empty one hands control to
 * the fragment's resetInput. The other two TextWatcher callbacks do nothing.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.text.Editable
import android.text.TextWatcher
import app.ui2.BaseActivity
import app.ui.binding.FormInputBindingBase

class MoveIdTextWatcher(binding: FormInputBindingBase, fragment: MoveIdVerificationFragment) : TextWatcher {

    val binding: FormInputBindingBase

    val fragment: MoveIdVerificationFragment

    init {
        this.binding = binding
        this.fragment = fragment
    }

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val value = binding.editText.toString()
        if (value.length > 0) {
            // The cast throws if the fragment is detached or its activity is not a BaseActivity.
            val activity = fragment.getActivity() as BaseActivity<*>
            activity.setStickyCtaEnabled(false)
        } else {
            fragment.resetInput()
        }
    }
}
