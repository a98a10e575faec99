/*
 * Tracks an EditText on a form. Construction starts focus timing, and enableListeners adds a
 * text-change callback and a Done-action callback. Whichever callback fires first sets de on the
 * shared fieldView to the milliseconds since st; unlike the other elements, neither callback
 * touches et or ti. The text callback also stores its watcher in the caller-supplied
 * textWatcherMap under the field's s.
 */
package com.zalbetia.dxa.core.form

import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.afterTextChanged
import com.zalbetia.dxa.common.extensions.onAction
import com.zalbetia.dxa.common.log.DXALogger

class FormEditTextElement(
    view: View,
    fieldView: FieldView,
    private val textWatcherMap: MutableMap<String, TextWatcher>,
    private val logger: DXALogger
) : BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormEditTextElement-init"))
        enableFocusChangeListener()
    }

    /**
     * Add a callback when the text has been edited.
     */
    fun setupAfterTextChangedListener() {
        (view as EditText).afterTextChanged { text, textWatcher ->
            logger.log(
                getMessage("enableAfterTextChangedListener", mapOf("text" to text))
            )
            if (fieldView.de == 0L) {
                // The !! throws if s is null, and a later write for the same s replaces the
                // earlier watcher.
                textWatcherMap[fieldView.s!!] = textWatcher
                logger.log(getMessage("enableAfterTextChangedListener", mapOf("textWatcherMap" to textWatcherMap.toString())))
                logger.log(getMessage("enableAfterTextChangedListener", mapOf("fieldView" to fieldView.s.toString()), "Setting delay for"))
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }

    /**
     * Add a callback when user click on the on editor action button
     */
    fun setupEditorActionListener() {
        logger.log(getMessage("enableEditorActionListener"))
        (view as EditText).onAction(EditorInfo.IME_ACTION_DONE) {
            // Skipped once the text callback has already set de; for example, st 2000 and Done at
            // 2300 give de 300.
            if (fieldView.de == 0L) {
                logger.log(getMessage("enableEditorActionListener", mapOf("fieldView" to fieldView.s.toString()), "Setting delay for "))
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }

    override fun enableListeners() {
        setupAfterTextChangedListener()
        setupEditorActionListener()
    }
}
