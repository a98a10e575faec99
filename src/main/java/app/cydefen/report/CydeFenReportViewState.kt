/*
 * Holds an immutable snapshot of the outage-report screen; every field has a default, so a state
 * can be built naming only the values that differ.
 */
package app.cydefen.report

import model.ListItem

data class CydeFenReportViewState(
    val outageStatus: ListItem? = null,
    val lightStatus: Int = 0,
    val contactNumber: String = "",
    val contactExt: String = "",
    val details: String = "",
    val showMeterPing: Boolean = false,
    val pingLoading: Boolean = false,
    val pingSuccess: Boolean = false,
    val pingBreakerChecked: Boolean = false,
    val uiFlags: UIFlags = UIFlags(),
    val submitEnabled: Boolean = false,
    val isSubmitting: Boolean = false,
) {
    /**
     * All three switches start false.
     */
    data class UIFlags(
        val hasDimOption: Boolean = false,
        val hasContactExt:Boolean = false,
        val hasDetails:Boolean = false
    )

    companion object {
        /**
         * One shared instance equal to a state built with every default.
         */
        val DEFAULT = CydeFenReportViewState()
    }
}
