/*
 * Wraps EditText listeners so callers pass a lambda instead of implementing TextWatcher or the
 * editor-action interface.
 */
package com.zalbetia.dxa.common.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

internal fun EditText.afterTextChanged(afterTextChanged: (String, TextWatcher) -> Unit) {
    this.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The watcher is passed to the callback so it can remove itself; a null Editable
            // arrives as the text "null".
            override fun afterTextChanged(editable: Editable?) = afterTextChanged.invoke(editable.toString(), this)
        })
}

internal fun EditText.onAction(targetId: Int, runAction: () -> Unit) {
    this.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == targetId) {
            runAction()
            true
        } else {
            false
        }
    }
}
