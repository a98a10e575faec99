/*
 * Shows a single check-box row bound to a SeamlessEligibilityViewModel that is built on the shared
 * MoveServiceViewModel. The host activity's sticky button is enabled only while the box is
 * checked. The eligibility flag comes from the fragment arguments, and the button state is set
 * once at creation and again on every property change.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.CheckBoxRowBinding
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import app.move.dialogs.createListener
import app.move.dialogs.SeamlessEligibilityViewModel

class MoveAgreementTerminateFragment : BaseFragment<ListenableViewModel>() {

    lateinit var loader: LoadingDialog

    val moveModel: MoveServiceViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CheckBoxRowBinding = CheckBoxRowBinding.inflate(inflater, container, false)
        binding.setCheckModel(viewModel as SeamlessEligibilityViewModel)
        loader = LoadingDialog(getActivity())
        // A missing bundle or a missing key reads as false, so seamless eligibility is off unless
        // the caller passes seamlessEligible as true.
        val args = getArguments()
        (viewModel as SeamlessEligibilityViewModel).isSeamlessEligible = args?.getBoolean("seamlessEligible") == true
        // The box's state enables the Save button (the merged DispatchingLambda kind 11, not in the build yet).
        (viewModel as SeamlessEligibilityViewModel).addOnPropertyChangedCallback(createListener(this) { (getActivity() as? BaseActivity<*>)?.setStickyCtaEnabled((viewModel as SeamlessEligibilityViewModel).isChecked) })
        // Sets the starting state, since the property callback fires only on later changes.
        val activity = getActivity()
        if (activity != null && activity is BaseActivity<*>) {
            activity.setStickyCtaEnabled((viewModel as SeamlessEligibilityViewModel).isChecked)
        }
        return binding.getRoot()
    }

    override fun createViewModel(): ListenableViewModel {
        return SeamlessEligibilityViewModel(moveModel)
    }

}
