/*
 * Review step of the stop flow: it binds a ConfirmationViewModel over the shared state and lets
 * the user change the stop date with a date picker or reopen the address step in review mode.
 * Every property change and every resume enables the sticky button according to vm.canContinue().
 */
package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import android.app.DatePickerDialog
import androidx.databinding.Observable
import androidx.navigation.fragment.findNavController
import app.feature.ScreenType
import app.installation.LoadingDialog
import app.ui.binding.FragmentMovingStopReviewBinding
import com.draratix.mobile.R
import java.time.LocalDate
import java.time.ZoneId
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import resources.ResourceProvider
import stopservice.ConfirmationViewModel
import stopservice.StopServiceState
import app.navigation.Navigator

class ReviewFragment : BaseFragment<ListenableViewModel>() {
    private val appRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider
    var loadingDialog: LoadingDialog? = null
    val sharedState: StopServiceState by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMovingStopReviewBinding.inflate(inflater, container, false)
        binding.bindRowModel(vm)
        loadingDialog = LoadingDialog(this.activity)
        // The date row changes the stop date, from the chosen one onwards (the merged
        // SecondaryClickListener's kind 11).
        binding.statusIcon.setOnClickListener {
            // The picker opens on the chosen stop date, or on today if none is chosen.
            val date = vm.selectedStopDate ?: LocalDate.now()
            DatePickerDialog(requireContext(), { _, year, month, day ->
                vm.selectedStopDate = LocalDate.of(year, month + 1, day)
                sharedState.selectedStopDate = vm.selectedStopDate
            }, date.year, date.monthValue - 1, date.dayOfMonth).apply {
                // The lower bound is local midnight of the shared stop date at the time the dialog
                // is built, in epoch milliseconds; with no date, there is no bound.
                sharedState.selectedStopDate?.let { datePicker.minDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            }.show()
        }
        // The address row opens the final-bill address step with the entered address to review
        // (the merged ViewClickListener's last kind); with none, it starts empty.
        binding.iconView.setOnClickListener {
            // If the summary matches the missing-address text, ignoring case, the shared request
            // is replaced by an empty AddressInfo, so the bundle carries empty values.
            if (vm.getSummary().equals(appRepository.getString(R.string.address_missing_summary), true)) sharedState.request = model.AddressInfo()
            val bundle = Bundle()
            // These keys are the ones AddressFragment reads. ReviewState carries the enum name, or
            // null when there is no state.
            bundle.putBoolean("ReviewMail", true)
            bundle.putString("ReviewZip", sharedState.request.zip)
            bundle.putString("ReviewStreet", sharedState.request.street)
            bundle.putString("ReviewState", sharedState.request.state?.name)
            bundle.putString("ReviewCity", sharedState.request.city)
            findNavController().navigate(R.id.dateSelectionFragment, bundle)
        }
        vm.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = updateContinueButton()
        })
        return binding.root
    }

    private fun updateContinueButton() {
        (activity as? BaseActivity<*>)?.setStickyCtaEnabled(vm.canContinue())
    }

    val vm: ConfirmationViewModel
        get() = viewModel as ConfirmationViewModel

    override fun createViewModel(): ListenableViewModel {
        return ConfirmationViewModel(sharedState)
    }

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.StopReviewSubmitView)
        // Makes sure the shared view model is created
        sharedState
        // Notifies property id 210 again so its binding is read afresh; the callback above then
        // also runs updateContinueButton.
        vm.notifyPropertyChanged(210)
        updateContinueButton()
    }
}
