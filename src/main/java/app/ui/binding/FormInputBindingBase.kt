package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.move.dialogs.PersonalInfoViewModel
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * The identification step of the move-service flow (layout fragment_move_id_verification): the id
 * type and number, the SSN and the date of birth.
 */
abstract class FormInputBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val titleInput: TextInputEditText,
    @JvmField val codeInput: TextInputEditText,
    @JvmField val infoIcon: ImageView,
    @JvmField val titleWrapper: DraratixButtonInputWrapper,
    @JvmField val codeWrapper: DraratixButtonInputWrapper,
    @JvmField val ssnWrapper: DraratixTextInputWrapper,
    @JvmField val dateOfBirthLabel: TextView,
    @JvmField val titleLabel: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    var viewModel: PersonalInfoViewModel? = null

    /** The SSN as typed, which the step's MoveIdTextWatcher reads. */
    val editText: CharSequence get() = codeInput.text ?: ""

    abstract fun setViewModel(viewModel: PersonalInfoViewModel?)
}

/** The binding's setter forms of the button wrapper's error properties. */
fun DraratixButtonInputWrapper.setErrorEnabled(enabled: Boolean) {
    errorEnabled = enabled
}

fun DraratixButtonInputWrapper.setErrorMessage(message: String?) {
    errorMessage = message
}
