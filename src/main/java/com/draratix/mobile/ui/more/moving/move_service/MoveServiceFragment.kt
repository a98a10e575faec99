package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.SegmentedBaseBinding
import app.move.dialogs.PremiseTypeViewModel
import app.dashboard.ui.DebugMenuBottomSheetFragment
import com.draratix.mobile.R

class MoveServiceFragment() : DebugMenuBottomSheetFragment() {
    /**
     * The sheet opened on [initialIndex]. The index is kept in the arguments and the listener is the
     * step shown (the review that opened it), so a sheet the framework makes again through the
     * no-argument constructor (a rotation or a restored process) keeps both.
     */
    constructor(initialIndex: Int) : this() {
        arguments = Bundle().apply { putInt("initialIndex", initialIndex) }
    }

    interface Listener {
        fun onComplete()
    }

    private val listener: Listener? get() = (activity as? MoveServiceActivity)?.navHostFragment?.childFragmentManager?.primaryNavigationFragment as? Listener
    private val initialIndex: Int get() = requireArguments().getInt("initialIndex")

    /**
     * Scoped to the activity, so this is the same instance the other move screens fill in.
     */
    private val viewModel: MoveServiceViewModel by activityViewModels()

    private lateinit var mViewModel: PremiseTypeViewModel

    private lateinit var mBinding: SegmentedBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SegmentedBaseBinding.inflate(inflater, container, false)
        // A new PremiseTypeViewModel each time the view is created, so initialIndex is applied
        // again.
        mViewModel = PremiseTypeViewModel()
        mBinding.setModel(mViewModel)
        mViewModel.usePremiseTypeIndex = initialIndex
        // The merged ViewClickListener's body (not in the build yet): the choice goes into the move, the listener is told, then the sheet closes.
        mBinding.setClickListener {
            viewModel.ownership = mViewModel.usePremiseTypeString
            // The listener is told first, then the sheet closes.
            listener?.onComplete()
            dismiss()
        }
        return mBinding.root
    }
}
