/*
 * Tracks a radio button on a form. Construction starts focus timing through the base class, and
 * enableListeners adds a click listener that calls onClick.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.RadioButton
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.log.DXALogger

class FormRadioButtonElement(
    view: View,
    fieldView: FieldView,
    private val logger: DXALogger
) : BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormRadioButton-init"))
        enableFocusChangeListener()
    }

    fun setupClickListener() {
        getMessage("enableClickListener")
        (view as RadioButton).setOnClickListener {
            onClick(this, it)
        }
    }

    override fun enableListeners() {
        setupClickListener()
    }

    companion object {
        /**
         * Called when a view has been clicked.
         */
        @JvmStatic
        fun onClick(formRadioButtonElement: FormRadioButtonElement, view: View) {
            // Only logs the click under the field's s; unlike the other elements, it never changes
            // the fieldView timing values.
            formRadioButtonElement.logger.log(
                formRadioButtonElement.getMessage("${formRadioButtonElement.fieldView.s} clicked")
            )
        }
    }
}
