/*
 * Plain value holder for the billing state, meter and fuel flags, jurisdiction and optional
 * turn-off notice due date.
 */
package app.payment2

data class DynamicMessagingProperties(
        val billingState: String,
        val isAMI: Boolean,
        val isGasOnly: Boolean,
        val jurisdiction: String?,
        val turnOffNoticeDueDate: String?
)
