package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import autopay.ActionClickListener
import app.billing.autopay.ClickDispatcher
import app.billing.autopay.MultiActionCallback2
import app.billing.autopay.NavigationClickListener
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import binding.FragmentMoveReviewBinding
import com.draratix.mobile.R
import app.feature.ScreenType
import feature.createListener
import navigator.Navigator

/**
 * Review step of the move flow. It wraps the shared activity model in a MoveDatesViewModel.
 */
class MoveReviewFragment : BaseFragment<ListenableViewModel>()
{
    val viewModel: MoveServiceViewModel by activityViewModels()

    override fun createViewModel(): MoveDatesViewModel
    {
        return MoveDatesViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<FragmentMoveReviewBinding>(inflater, R.layout.fragment_move_review,  container, false, null)
        binding.viewModel = viewModel as MoveDatesViewModel
        binding.continueButton.setOnClickListener(ActionClickListener(7, this))
        binding.editButton.setOnClickListener(NavigationClickListener(14, this))
        binding.cancelButton.setOnClickListener(ClickDispatcher(13, this))

        viewModel.observe(createListener(this, MultiActionCallback2(10, this)))
        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        // useSavedData comes from the IS_AUTH extra and only picks which screen name gets tracked.
        if (viewModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveReviewView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveReviewView)
        (viewModel as MoveDatesViewModel).setStep(210)
        // With isSeamless cleared, back from the address or submit screens no longer re-applies
        // review values.
        viewModel.isSeamless = false
        // The CTA is re-enabled on every resume because the mail-address review mode turns it off.
        if(activity != null && activity is BaseActivity<*>)
            (activity as BaseActivity<*>).setStickyCtaEnabled(true)

    }
}
