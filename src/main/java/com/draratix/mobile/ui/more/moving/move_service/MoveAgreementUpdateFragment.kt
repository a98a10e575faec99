package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.TaggedCallback
import app.ui2.BaseFragment
import binding.MoveAgreementUpdateBinding
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import app.move.dialogs.TransferServiceViewModel
import util.ObserverUtils

class MoveAgreementUpdateFragment : BaseFragment<ListenableViewModel>() {

    lateinit var loader: LoadingDialog

    /**
     * Scoped to the host activity, so this shares its move data with the other move fragments.
     */
    val viewModel: MoveServiceViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MoveAgreementUpdateBinding = MoveAgreementUpdateBinding.inflate(inflater, container, false)
        binding.setTransferModel(viewModel as TransferServiceViewModel)
        loader = LoadingDialog(getActivity())
        (viewModel as TransferServiceViewModel).addCallback(ObserverUtils.createListener(this, TaggedCallback(7, this)))
        return binding.getRoot() as View
    }

    override fun createViewModel(): ListenableViewModel {
        // The presenter is built on the shared view model, so it works on the same move data.
        return TransferServiceViewModel(viewModel)
    }

}
