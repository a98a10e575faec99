package model

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.BaseObservable
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity
import resources.ResourceProvider

/**
 * One appointment as its details screen (AppointmentDetailBinding) shows it: the day and time
 * window, how far the visit has come, and the contact action.
 */
class AppointmentModel(@JvmField val appointment: Appointment, @JvmField val resources: ResourceProvider) : BaseObservable() {
    /** The visit's progress: 2 confirmed, 3 on our way, 4 in progress, 5 complete; 0 for any other status. */
    @JvmField val step: Int = when (appointment.status) {
        67 -> 2
        136 -> 3
        206 -> 4
        270 -> 5
        else -> 0
    }

    /** The day in bold, then the window, for example "Tuesday, December 22" and "8 AM-12 PM". */
    fun getTimeWindow(): SpannableString {
        val day = appointment.date?.let { DateFormat.format("EEEE, MMMM d", it).toString() } ?: ""
        val text = SpannableString(day + "\n" + hour(appointment.getStartHour()) + "-" + hour(appointment.getEndHour()))
        text.setSpan(StyleSpan(Typeface.BOLD), 0, day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** The contact actions: a change to the visit goes through contact us. */
    fun onActionClick(view: View) {
        view.context.startActivity(Intent(view.context, ContactUsActivity::class.java))
    }

    private fun hour(hour: Int): String = (if (hour % 12 == 0) 12 else hour % 12).toString() + if (hour < 12) " AM" else " PM"
}
