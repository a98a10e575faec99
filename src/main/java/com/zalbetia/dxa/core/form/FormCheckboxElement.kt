/*
 * Tracks a checkbox on a form. Construction starts focus timing through the base class, and
 * enableListeners adds a checked-change listener that routes to onCheckedChanged. That handler
 * logs the new state. On the first change only, it closes the timing window on the shared
 * fieldView, adding the elapsed time to ti and storing it in de.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.log.DXALogger

class FormCheckboxElement(
    view: View,
    fieldView: FieldView,
    private val logger: DXALogger
) : BaseFormElement<String>(view, fieldView, logger) {

    init {
        logger.log(getMessage("FormCheckbox-init"))
        enableFocusChangeListener()
    }

    /**
     * Set the listener to notify this view when the checked state of the button changes.
     */
    fun setupCheckedChangeListener() {
        (view as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }
    }

    override fun enableListeners() {
        setupCheckedChangeListener()
    }

    companion object {
        /**
         * Called when the checked state of a compound button has changed
         */
        @JvmStatic
        fun onCheckedChanged(
            formCheckboxElement: FormCheckboxElement,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            formCheckboxElement.logger.log(
                formCheckboxElement.getMessage(
                    "enableOnCheckedChangeListener",
                    mapOf("${formCheckboxElement.fieldView.s} isChecked" to isChecked.toString())
                )
            )

            // Runs only while de is 0, so later toggles only log; for example, st 1000 and a
            // toggle at 1450 add 450 to ti and set de to about 450.
            if (formCheckboxElement.fieldView.de == 0L) {
                with(formCheckboxElement.fieldView) {
                    et = System.currentTimeMillis()
                    ti += (et - st)
                    de = System.currentTimeMillis() - st
                }
            }
        }
    }
}
