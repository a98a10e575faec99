package app.move.dialogs

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.ui.binding.CardFormBinding
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper

// The new-address step's names of the address card's views (CardFormBinding): the zip code field
// and its wrapper, the street section shown for a served zip code, the apartment and next buttons,
// and the progress shown while the zip code is checked.
val CardFormBinding.zipCodeInput: EditText get() = inputWrapper.editText!!
val CardFormBinding.zipCodeLayout: DraratixTextInputWrapper get() = inputWrapper
val CardFormBinding.addressSection: FrameLayout get() = container
val CardFormBinding.apartmentButton: DraratixButtonInputWrapper get() = rightButton
val CardFormBinding.nextButton: DraratixButtonInputWrapper get() = leftButton
val CardFormBinding.progressBar: View get() = root.findViewById(R.id.move_address_progress)
val CardFormBinding.autoAddress: androidx.appcompat.widget.AppCompatAutoCompleteTextView get() = root.findViewById(R.id.auto_address)
