package app.move.dialogs

import android.app.DatePickerDialog
import android.view.View
import androidx.fragment.app.Fragment
import java.time.LocalDate

/**
 * A move date field's click: a date picker from the chosen date (today when none); the date
 * picked goes to [onPicked]. It stands for the merged date-picker branches (ClickDispatcher2
 * kind 9, ActionClickListener kind 7, NavigationClickListener kind 14), not in the build yet.
 */
class MoveDatePicker(
    private val fragment: Fragment,
    private val current: () -> LocalDate?,
    private val onPicked: (LocalDate) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val date = current() ?: LocalDate.now()
        // The month is zero-based in the picker.
        DatePickerDialog(fragment.requireContext(), { _, year, month, day -> onPicked(LocalDate.of(year, month + 1, day)) },
            date.year, date.monthValue - 1, date.dayOfMonth).show()
    }
}
