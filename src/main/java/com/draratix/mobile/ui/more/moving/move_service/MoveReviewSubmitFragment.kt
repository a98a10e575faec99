package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.billing.autopay.ClickActionListener2
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import binding.FragmentMoveReviewSubmitBinding
import com.draratix.mobile.R
import app.feature.ScreenType
import feature.createListener
import handlers.ActionClickListener
import app.ui.handlers.DispatchClickListener
import app.installation.LoadingDialog
import listeners.StateChangeCallback
import navigator.Navigator

/**
 * Final submit step. When MoveServiceFragment reports completion through the listener, onComplete
 * moves the presenter to another step.
 */
class MoveReviewSubmitFragment : BaseFragment<ListenableViewModel>(), MoveServiceFragment.Listener
{
    val viewModel: MoveServiceViewModel by activityViewModels()
    lateinit var dialog: LoadingDialog

    override fun createViewModel(): MoveDatesViewModel
    {
        return MoveDatesViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<FragmentMoveReviewSubmitBinding>(inflater, R.layout.fragment_move_review_submit,  container, false, null)
        binding.viewModel = viewModel as MoveDatesViewModel

        // The dialog is lateinit, so reading it before onCreateView has run throws.
        dialog = LoadingDialog(activity)

        binding.termsButton.setOnClickListener(ClickActionListener2(13, this))

        binding.submitButton.setOnClickListener(ActionClickListener(9, this))

        binding.backButton.setOnClickListener(DispatchClickListener(10, this))

        viewModel.observe(createListener(this, StateChangeCallback(8, this)))

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        if (viewModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveReviewSubmitView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveReviewSubmitView)
        (viewModel as MoveDatesViewModel).loadData()
        (viewModel as MoveDatesViewModel).setStep(210)
        // Clearing these flags stops the activity's back handler from treating a later back press
        // as an owner ID resubmission or a paperless address edit.
        viewModel.isOwner =  false
        viewModel.isPaperless = false
        // The CTA is refreshed on every resume because the flags and account details it reads may
        // have changed.
        updateActionButton()
    }

    override fun onComplete()
    {
        (viewModel as MoveDatesViewModel).setStep(987)
    }

    // The CTA is disabled only when the move is confirmed and there is no service address. The
    // label is the confirm text when the account requires confirmation; missing account details
    // count as not required and get the submit text.
    fun updateActionButton()
    {
        if(activity != null && activity is BaseActivity<*>)
        {
            val model = (viewModel as MoveDatesViewModel).viewModel
            (activity as BaseActivity<*>).setStickyCtaEnabled(!model.isConfirmed || model.hasServiceAddress())
            (activity as BaseActivity<*>).configureToolbar(BaseActivity.ButtonStyle.PRIMARY, when ((viewModel as MoveDatesViewModel).viewModel.accountDetails()?.requiresConfirmation ?: false)
                {
                    true -> getString(R.string.move_service_confirm_button)
                    false -> getString(R.string.move_service_submit_button_cash_plus)
                }, null)
        }
    }
}
