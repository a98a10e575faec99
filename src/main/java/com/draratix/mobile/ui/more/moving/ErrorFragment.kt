/*
 * Shows the fixed move-error layout. The view is the MoveErrorBinding root, inflated without
 * attaching, and the view model is a plain ListenableViewModel that holds no data of its own.
 */
package com.draratix.mobile.ui.more.moving

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.BaseFragment
import com.draratix.mobile.databinding.MoveErrorBinding
import app.ui2.ListenableViewModel

class ErrorFragment : BaseFragment<ListenableViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: ConstraintLayout = MoveErrorBinding.inflate(inflater, container, false).root
        return rootView
    }

    override fun createViewModel(): ListenableViewModel {
        return ListenableViewModel()
    }

}
