package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseActivity
import base.BaseFragment
import app.ui.binding.CheckBoxRowBinding
import app.DragEventUtils
import app.installation.LoadingDialog
import app.billing.base.DispatchingLambda
import app.move.dialogs.SeamlessEligibilityViewModel
import util.ObserverUtils

class MoveAgreementTerminateFragment : BaseFragment<DragEventUtils>() {

    lateinit var loader: LoadingDialog

    val viewModel: MoveServiceViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CheckBoxRowBinding = CheckBoxRowBinding.inflate(inflater, container, false)
        binding.setCheckModel(presenter as SeamlessEligibilityViewModel)
        // getActivity() may be null if the fragment is not attached.
        loader = LoadingDialog(getActivity())
        val args = getArguments()
        (presenter as SeamlessEligibilityViewModel).eligibleState = args?.get("seamlessEligible") == true
        (presenter as SeamlessEligibilityViewModel).addCallback(ObserverUtils.createListener(this, DispatchingLambda(11, this)))
        val activity = getActivity()
        // The Save button starts out matching the checkbox state. A host that is not a
        // BaseActivity is left untouched.
        if (activity != null && activity is BaseActivity<*>) {
            activity.setStickyCtaEnabled((presenter as SeamlessEligibilityViewModel).isChecked)
        }
        return binding.getRoot()
    }

    override fun createPresenter(): DragEventUtils {
        return SeamlessEligibilityViewModel(viewModel)
    }

}
