/*
 * A closed set of screen events; only SelectAccount carries data, its aUID string.
 */
package app.account

sealed class ScreenEvent {

    data class SelectAccount(val aUID: String) : ScreenEvent()

    data object NavigateUp: ScreenEvent()

    data object Continue : ScreenEvent()

    data object CloseErrorDialog : ScreenEvent()


}
