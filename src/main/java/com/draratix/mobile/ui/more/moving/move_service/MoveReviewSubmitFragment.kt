/*
 * Final review-and-submit step. It binds a MoveDatesViewModel to the layout and wires taps on the
 * billing address, ownership, update button and identification card. The address and
 * identification taps navigate with Bundles flagged as edits, so those steps open prefilled. Each
 * change on the dates model, and each resume, recomputes the sticky CTA's enabled state and its
 * label; the label depends on whether the account requires confirmation. As a
 * MoveServiceFragment.Listener, onComplete raises change 987 on the dates model.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui.handlers.DispatchClickListener
import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.MoveServiceBinding
import com.draratix.mobile.R
import app.feature.ScreenType
import app.move.dialogs.createListener
import app.installation.LoadingDialog
import app.navigation.Navigator

class MoveReviewSubmitFragment : BaseFragment<ListenableViewModel>(), MoveServiceFragment.Listener
{
    val moveModel: MoveServiceViewModel by activityViewModels()
    // This is assigned in onCreateView, so reading it before the view exists throws.
    lateinit var dialog: LoadingDialog

    override fun createViewModel(): MoveDatesViewModel
    {
        return MoveDatesViewModel(moveModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<MoveServiceBinding>(inflater, R.layout.fragment_moving_move_review_submit,  container, false, null)
        // The layout's bindings read the dates model directly.
        binding.setViewModel(viewModel as MoveDatesViewModel)

        // A new dialog is built each time the view is created, bound to the current activity.
        dialog = LoadingDialog(activity)

        // The final-bill address (the merged ActionClickListener kind 9, not in the build yet) and the dates again (DispatchClickListener kind 10); the ownership sheet as ClickActionListener2 kind 13 opens it: owning preselected when the move says so.
        binding.addressTv.setOnClickListener { findNavController().navigate(R.id.frag_move_mail_address, Bundle().apply { putBoolean("ReviewMail", true); putString("ReviewZip", moveModel.billingAddress.zip); putString("ReviewStreet", moveModel.billingAddress.street); putString("ReviewState", moveModel.billingAddress.state?.name); putString("ReviewCity", moveModel.billingAddress.city) }) }

        binding.ownershipTv.setOnClickListener(app.billing.autopay.ClickActionListener2(13, this))

        binding.updateButton.setOnClickListener(DispatchClickListener(10, this))

        // The identification's edit (its merged click class is in no file): the identification step, as an edit from the review.
        binding.cardView.setOnClickListener { findNavController().navigate(R.id.frag_move_identification, Bundle().apply { putBoolean("editIdentity", true) }) }

        (viewModel as MoveDatesViewModel).addOnPropertyChangedCallback(createListener(this) { updateActionButton() })

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        if (moveModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveReviewSubmitView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveReviewSubmitView)
        (viewModel as MoveDatesViewModel).notifyPropertyChanged(210)
        // Both flags are reset on every return here. The mail step sets isPaperless again when it
        // opens in review mode, and the activity's back handling checks isOwner and isPaperless to
        // decide whether to commit held values.
        moveModel.isOwner =  false
        moveModel.isPaperless = false
        // The CTA is recomputed after the flags change, and after the activity's destination
        // listener has reset the toolbar to "Next".
        updateActionButton()
    }

    override fun onComplete()
    {
        (viewModel as MoveDatesViewModel).notifyPropertyChanged(987)
    }

    // The CTA is off only when the move is confirmed and has no service address. For example,
    // isConfirmed true and hasServiceAddress false disables it, while isConfirmed false enables it
    // either way. A null accountDetails counts as not requiring confirmation and so gets the
    // submit label.
    fun updateActionButton()
    {
        if(activity != null && activity is BaseActivity<*>)
        {
            val model = moveModel
            (activity as BaseActivity<*>).setStickyCtaEnabled(!model.isConfirmed || model.hasServiceAddress)
            (activity as BaseActivity<*>).configureToolbar(BaseActivity.ButtonStyle.PRIMARY, when (model.accountDetails?.requiresConfirmation ?: false)
                {
                    true -> getString(R.string.move_service_confirm_button)
                    false -> getString(R.string.move_service_submit_button_cash_plus)
                }, null)
        }
    }
}
