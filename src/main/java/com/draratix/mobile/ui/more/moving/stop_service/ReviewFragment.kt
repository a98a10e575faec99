package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.LambdaDispatcher
import app.feature.AppUtils
import app.feature.ScreenType
import app.installation.LoadingDialog
import app.ui.binding.DetailRowsBinding
import app.ui.handlers.SecondaryClickListener
import app.ui.handlers.ViewClickListener
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import resources.ResourceProvider
import stopservice.ConfirmationViewModel
import stopservice.StopServiceState
import tracking.Navigator

/**
 * Review-and-submit step. It shows what the earlier steps stored in the shared state.
 */
class ReviewFragment : BaseFragment<ListenableViewModel>() {
    private val appRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider()
    var loadingDialog: LoadingDialog? = null
    /**
     * Shared with the activity, so it holds the address and date entered on earlier steps.
     */
    val viewModel: StopServiceState by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DetailRowsBinding.inflate(inflater, container, false)
        binding.bindRowModel(vm)
        // Built against the hosting activity, and created again with each new view.
        loadingDialog = LoadingDialog(this.activity)
        binding.statusIcon.setOnClickListener(SecondaryClickListener(11, this))
        binding.iconView.setOnClickListener(ViewClickListener(11, this))
        vm.observe(AppUtils.createListener(this, LambdaDispatcher(18, this)))
        return binding.root
    }

    /**
     * Continue follows the view model's own check. It is checked again on every resume.
     */
    private fun updateContinueButton() {
        (activity as? BaseActivity<*>)?.setContinueEnabled(vm.canContinue())
    }

    private val vm: ConfirmationViewModel
        get() = viewModel as ConfirmationViewModel

    override fun createViewModel(): ListenableViewModel {
        return ConfirmationViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.StopReviewSubmitView)
        // Makes sure the shared view model is created
        viewModel
        viewModel
        // Rebinds the row data so that values changed on earlier steps show when returning here.
        vm.notifyPropertyChanged(210)
        updateContinueButton()
    }
}
