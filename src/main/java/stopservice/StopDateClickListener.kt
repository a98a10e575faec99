package stopservice

import android.app.DatePickerDialog
import android.view.View
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import java.time.LocalDate
import java.time.ZoneId

/**
 * The stop-date field of the date step: a date picker from the chosen date (today when none),
 * limited to the loaded workdays. A picked workday becomes the stop date, and the stop is then
 * verified for the account; the verification is kept in the shared state. Its body is the merged
 * ViewClickListener's kind 10 with the verification of the merged DispatchAction and
 * ViewCallbackRouter (kind 7).
 */
class StopDateClickListener(private val fragment: DateSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = fragment.vm
        val date = vm.selectedStopDate ?: LocalDate.now()
        val workdays = fragment.sharedState.workdays?.map { it.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
        val picker = DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
            val picked = LocalDate.of(year, month + 1, day)
            if (workdays == null || picked in workdays) {
                vm.selectedStopDate = picked
                fragment.sharedState.selectedStopDate = picked
                vm.submitVerification("") { result ->
                    if (result.isSuccess()) {
                        fragment.sharedState.verification = result.data
                        vm.notifyPropertyChanged(78)
                    } else {
                        vm.apiFailureError = true
                    }
                }
            }
        }, date.year, date.monthValue - 1, date.dayOfMonth)
        workdays?.firstOrNull()?.let { picker.datePicker.minDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        workdays?.lastOrNull()?.let { picker.datePicker.maxDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        picker.show()
    }
}
