package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MoveServiceErrorBinding
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel

class MoveServiceErrorFragment : BaseFragment<ListenableViewModel>() {
    /**
     * Error screen for this service
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the layout is inflated here, with no listeners, analytics or view model access.
        return MoveServiceErrorBinding.inflate(inflater, container, false).getRoot()
    }

    override fun createViewModel(): ListenableViewModel {
        // This screen needs no behaviour from its presenter, so a plain ListenableViewModel is enough.
        return ListenableViewModel()
    }
}
