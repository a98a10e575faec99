package com.zalbetia.dxa.core.form

import android.view.View
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.hasFormElementType
import com.zalbetia.dxa.common.log.DXALogger

/**
 * This class is the parent class for different elements used on the forms such as
 * - EditText
 */

open class BaseFormElement<out T>(
    val view: View,
    val fieldView: FieldView,
    private val logger: DXALogger
) {
    /**
     * The base attaches no listeners; subclasses override this to add their own.
     */
    open fun enableListeners() {}

    open fun removeListeners() {}
    /**
     * Responsible from listening to events when the focus is changing on the [View]
     */
    fun enableFocusChangeListener() {
        logger.log(getMessage("enableFocusChangeListener"))
        // Replaces any focus listener set earlier on this view. Each gain restamps st, so ti sums
        // separate focus spans: gaining focus at 1000 and losing it at 1500 adds 500.
        view.setOnFocusChangeListener { _, hasFocus ->
            logger.log(
                getMessage(
                    "enableFocusChangeListener",
                    mapOf(
                        "${fieldView.s} focusChange" to hasFocus,
                        "type" to view.hasFormElementType()
                    )
                )
            )

            with(fieldView) {
                // When focus changes to current element
                if (hasFocus) {
                    st = System.currentTimeMillis()
                    fieldView.`in`++
                }
                // When focus changes from current element
                else {
                    et = System.currentTimeMillis()
                    ti += (et - st)
                }
            }
        }
    }

    /**
     * This method takes as parameter all the arguments that needs to be logged
     * and returns them grouped as a [String].
     */
    fun getMessage(
        methodName: String,
        items: Map<String, Any?> = mutableMapOf(),
        otherText: String = ""
    ): String {
        var message = "\uD83D\uDCCB FeatureFormAnalytics::$methodName method called"
        // otherText is used only when items is not empty. Each entry appends "key: value | ", so
        // the message always ends with a separator.
        if (items.isNotEmpty()) {
            message += " -> $otherText "
            items.forEach {
                message += "${it.key}: ${it.value} | "
            }
        }
        return message
    }
}
