package appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AppointmentDetailBaseBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R
import model.AppointmentModel

/**
 * One appointment's details (fragment_appointment_details): its day and window, how far the visit
 * has come, and the calendar and contact actions. Opened from AppointmentFragment's list with the
 * appointment's position in the activity's AppointmentViewModel.
 */
class AppointmentDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = (requireActivity() as BaseActivity<*>).viewModel as AppointmentViewModel
        val binding = DataBindingUtil.inflate<AppointmentDetailBaseBinding>(inflater, R.layout.fragment_appointment_details, container, false)
        binding.setModel(AppointmentModel(viewModel.appointments[requireArguments().getInt("position")], viewModel.resourceProvider))
        return binding.root
    }
}
