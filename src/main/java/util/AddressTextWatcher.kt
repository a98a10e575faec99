package util

import android.text.Editable
import android.text.TextWatcher
import app.move.dialogs.AddressEntryViewModel
import com.draratix.mobile.ui.more.moving.move_service.AddressAutoPopulateFragment

/**
 * The street step's field: from three characters on, a changed text looks up the streets of the
 * new address's zip code whose names hold it (the step's suggestions).
 */
class AddressTextWatcher(private val fragment: AddressAutoPopulateFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.length < 3 || text == fragment.streetValue) return
        fragment.streetValue = text
        (fragment.viewModel as AddressEntryViewModel).lookupStreets(fragment.moveModel.currentAddress.zipCode, text)
    }
}
