/*
 * Forwards selection input to callback, with selector choosing the conversion: 0 wraps a
 * SheetUiState.Item in ChangeBankType, and any other selector sends SliderEvent.ValueChanged. A
 * value of the wrong type throws ClassCastException.
 */
package app.billing.autopay

import app.slider.SliderEvent

/**
 * Group of selection callbacks, picked by [selector], that forward to [callback].
 */
class SelectionCallback2(
    val selector: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val item = value as SheetUiState.Item
                callback.invoke(AutoPayAction.ChangeBankType(item))
                return Unit
            }
            else -> {
                // The slider value is only type-checked and then dropped, so the forwarded event
                // carries no number.
                value as Float
                callback.invoke(SliderEvent.ValueChanged)
                return Unit
            }
        }
    }
}
