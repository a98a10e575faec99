package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.TaggedCallback
import base.BaseFragment
import binding.MoveAgreementUpdateBinding
import app.DragEventUtils
import app.installation.LoadingDialog
import app.move.dialogs.TransferServiceViewModel
import util.ObserverUtils

class MoveAgreementUpdateFragment : BaseFragment<DragEventUtils>() {

    lateinit var loader: LoadingDialog

    /**
     * Scoped to the host activity, so this shares its move data with the other move fragments.
     */
    val viewModel: MoveServiceViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MoveAgreementUpdateBinding = MoveAgreementUpdateBinding.inflate(inflater, container, false)
        binding.setTransferModel(presenter as TransferServiceViewModel)
        loader = LoadingDialog(getActivity())
        (presenter as TransferServiceViewModel).addCallback(ObserverUtils.createListener(this, TaggedCallback(7, this)))
        return binding.getRoot() as View
    }

    override fun createPresenter(): DragEventUtils {
        // The presenter is built on the shared view model, so it works on the same move data.
        return TransferServiceViewModel(viewModel)
    }

}
