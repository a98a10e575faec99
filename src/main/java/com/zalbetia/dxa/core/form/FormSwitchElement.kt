package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.enums.FormWidgetsElementType
import com.zalbetia.dxa.common.log.DXALogger
import java.util.Locale

/**
 * Treats the view as a [SwitchCompat] or a [Switch], depending on its type or the simple name of its class.
 */
class FormSwitchElement(
    view: View,
    fieldView: FieldView,
    private val logger: DXALogger
) : BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormSwitch-init"))
        enableFocusChangeListener()
    }

    /**
     * This method sets a listener which is notified when the checked state of the button/switch changes.
     */
    fun setupCheckedChangeListener() {
        (if (view is SwitchCompat || view::class.simpleName!!.lowercase(Locale.ROOT)
                .contains(FormWidgetsElementType.SWITCH_COMPAT.value)
        ) view as SwitchCompat else view as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }
    }

    /**
     * The cast target comes from the view type or the lowercased simple class name. A SwitchCompat,
     * or a name containing FormWidgetsElementType.SWITCH_COMPAT.value, is cast to SwitchCompat; any other is cast to
     * Switch. A null simpleName, or a view that is neither type, throws.
     */
    override fun enableListeners() {
        setupCheckedChangeListener()
    }

    companion object {
        /**
         * Called when the checked state of a compound button has changed
         */
        @JvmStatic
        fun onCheckedChanged(
            formSwitchElement: FormSwitchElement,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            formSwitchElement.logger.log(
                formSwitchElement.getMessage(
                    "enableOnCheckedChangeListener",
                    mapOf("${formSwitchElement.fieldView.s} isChecked" to isChecked.toString())
                )
            )

            // As with the other toggles, timing is recorded only while de is zero. Once it is set,
            // later checks are only logged.
            if (formSwitchElement.fieldView.de == 0L) {
                with(formSwitchElement.fieldView) {
                    et = System.currentTimeMillis()
                    ti += (et - st)
                    de = System.currentTimeMillis() - st
                }
            }
        }
    }
}
