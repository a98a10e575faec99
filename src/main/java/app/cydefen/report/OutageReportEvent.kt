/*
 * A closed set of events: two objects that carry no data, and five data classes. The data classes
 * carry a contact number or extension, a lights index, a details text or a breaker check state.
 */
package app.cydefen.report

sealed class OutageReportEvent {
    object NoOpEvent : OutageReportEvent()
    data class UpdateContactNumber(val number: String) : OutageReportEvent()
    data class UpdateContactExt(val ext: String) : OutageReportEvent()
    object BackEvent : OutageReportEvent()
    data class UpdateLightsSelection(val index: Int) : OutageReportEvent()
    data class UpdateDetails(val details: String) : OutageReportEvent()
    data class UpdateBreakerCheck(val checked: Boolean) : OutageReportEvent()
}
