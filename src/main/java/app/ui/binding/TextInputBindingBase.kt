package app.ui.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import app.moving.unauth.ServiceRequestViewModel
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * The identity step of the guest start/move service flow (layout
 * fragment_unauthenticated_move_identity): the SSN or tax id and the phone number.
 */
abstract class TextInputBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val etPhoneNumber: TextInputEditText,
    @JvmField val etSsnTaxId: TextInputEditText,
    @JvmField val firstInputWrapper: DraratixTextInputWrapper,
    @JvmField val secondInputWrapper: DraratixTextInputWrapper
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    var viewModel: ServiceRequestViewModel? = null

    abstract fun setViewModel(viewModel: ServiceRequestViewModel?)
}
