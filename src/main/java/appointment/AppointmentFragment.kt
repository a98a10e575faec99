/*
 * Lists the appointments of the host activity's AppointmentViewModel and opens a detail screen for
 * the one tapped. onCreateView registers a callback on the view model and starts load(). When the
 * loading flag falls to false, show() copies the appointments into the adapter and sets the
 * empty-state note. The callback is removed in onDestroyView, so show() is not reached through it
 * once the view is gone. A tap replaces main_content with AppointmentDetailFragment and adds the
 * change to the back stack, so Back returns to this list.
 */
package appointment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentAppointmentsBinding
import app.ui2.BaseActivity
import com.draratix.mobile.BR
import com.draratix.mobile.R
import model.Appointment

/**
 * The body of AppointmentActivity: the current account's appointments, each with its day, time
 * window and status, or a note when there are none. It reads the activity's AppointmentViewModel.
 */
class AppointmentFragment : androidx.fragment.app.Fragment() {
    private lateinit var binding: FragmentAppointmentsBinding
    /**
     * The position is passed as the "position" argument, which AppointmentDetailFragment uses as
     * an index into the same view model's appointments.
     */
    private val adapter = Adapter { position ->
        parentFragmentManager.beginTransaction()
            .replace(R.id.main_content, AppointmentDetailFragment().apply { arguments = Bundle().apply { putInt("position", position) } })
            .addToBackStack(null)
            .commit()
    }

    /**
     * Looked up on each use, so the fragment must be attached to a BaseActivity whose view model
     * is an AppointmentViewModel; otherwise the cast throws.
     */
    private val viewModel: AppointmentViewModel
        get() = (requireActivity() as BaseActivity<*>).viewModel as AppointmentViewModel

    private val loaded = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Only loading turning false triggers show(); a change to true or to any other
            // property is ignored.
            if (propertyId == BR.loading && !viewModel.isLoading()) show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound through its own constructor: the layout includes no other binding layout.
        binding = FragmentAppointmentsBinding(null, inflater.inflate(R.layout.fragment_appointments, container, false))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Registered before load(), so a load that finishes immediately still reaches show().
        viewModel.addOnPropertyChangedCallback(loaded)
        viewModel.load()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.removeOnPropertyChangedCallback(loaded)
        super.onDestroyView()
    }

    private fun show() {
        adapter.items = viewModel.appointments
        adapter.notifyDataSetChanged()
        // The note shows only for an empty list. If the load failed but left appointments, the
        // error text is set but stays hidden.
        binding.emptyText.visibility = if (viewModel.appointments.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyText.setText(if (viewModel.failed) R.string.appointments_error else R.string.appointments_none)
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.appointment_day)
        val status: TextView = view.findViewById(R.id.appointment_status)
    }

    /** The list; a tapped appointment opens its details through [open] with its position. */
    private class Adapter(private val open: (Int) -> Unit) : RecyclerView.Adapter<Holder>() {
        var items: List<Appointment> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.appointment_list_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val appointment = items[position]
            val context = holder.itemView.context
            // With no startDate the day is empty, so the row shows only the time window.
            val day = appointment.startDate?.let { DateFormat.format("EEEE, MMMM d", it) } ?: ""
            val window = context.getString(when (appointment.timeSlot) {
                Appointment.TimeSlot.AM -> R.string.appointment_slot_am
                Appointment.TimeSlot.PM -> R.string.appointment_slot_pm
                Appointment.TimeSlot.EYY_ITS_SATURDAY_NIGHT -> R.string.appointment_slot_saturday_pm
                Appointment.TimeSlot.ANYTIME -> R.string.appointment_slot_anytime
            })
            // bindingAdapterPosition is read at tap time, so it stays correct if rows have shifted
            // since binding.
            holder.itemView.setOnClickListener { open(holder.bindingAdapterPosition) }
            holder.day.text = context.getString(R.string.appointment_day_window, day, window)
            // Any code other than 67, 136, 206 or 270 shows as scheduled.
            holder.status.setText(when (appointment.status) {
                67 -> R.string.appointment_status_confirmed
                136 -> R.string.appointment_status_on_our_way
                206 -> R.string.appointment_status_in_progress
                270 -> R.string.appointment_status_complete
                else -> R.string.appointment_status_scheduled
            })
        }
    }
}
