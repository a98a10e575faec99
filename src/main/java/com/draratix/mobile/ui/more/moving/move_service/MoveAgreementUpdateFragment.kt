/*
 * Shows the agreement-update text with a check box tied to
 * TransferServiceViewModel.transferService and sets the host toolbar button from that flag. The
 * check box's listener writes into the model, and the model's property callback calls
 * updateButton. updateButton also runs once at creation, so the label is right before any change.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.move.dialogs.createListener
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.FragmentMovingAgreementUpdateBinding
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import app.move.dialogs.TransferServiceViewModel

class MoveAgreementUpdateFragment : BaseFragment<ListenableViewModel>() {

    lateinit var loader: LoadingDialog

    val moveModel: MoveServiceViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentMovingAgreementUpdateBinding = FragmentMovingAgreementUpdateBinding.inflate(inflater, container, false)
        // The transfer choice bound both ways (the binding's transferModel): kept is checked.
        binding.titleText.text = getString(R.string.move_agreement_update_title)
        binding.messageText.text = getString(R.string.move_agreement_update_message)
        binding.agreeCheckBox.text = getString(R.string.move_agreement_update_check)
        // The box takes the model's current value before the listener is attached, so this
        // assignment does not write back into the model.
        binding.agreeCheckBox.isChecked = (viewModel as TransferServiceViewModel).transferService
        binding.agreeCheckBox.setOnCheckedChangeListener { _, checked -> (viewModel as TransferServiceViewModel).transferService = checked }
        loader = LoadingDialog(getActivity())
        // The button reads submit while the agreement moves with the service, next when it ends here (the merged TaggedCallback kind 7, not in the build yet).
        (viewModel as TransferServiceViewModel).addOnPropertyChangedCallback(createListener(this) { updateButton() })
        updateButton()
        return binding.getRoot() as View
    }

    override fun createViewModel(): ListenableViewModel {
        return TransferServiceViewModel(moveModel)
    }

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity. When
     * transferService is true the label is the confirm text; when it is false the label is next.
     */
    private fun updateButton() {
        val activity = getActivity()
        if (activity is BaseActivity<*>) {
            activity.configureToolbar(BaseActivity.ButtonStyle.PRIMARY, when ((viewModel as TransferServiceViewModel).transferService) { true -> getString(R.string.toolbar_title_confirm); false -> getString(R.string.next) }, null)
        }
    }

}
