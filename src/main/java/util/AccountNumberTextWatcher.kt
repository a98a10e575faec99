package util

import android.text.Editable
import android.text.TextWatcher
import forgotusername.ValidatingLookupViewModel

/** Keeps an account number field to digits, at most the opco's account number length. */
class AccountNumberTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val digits = s.filter { it.isDigit() }.take(ValidatingLookupViewModel.maxCodeLength)
        // Replacing the text calls this watcher again; the second pass finds nothing to change.
        if (digits.length != s.length) s.replace(0, s.length, digits)
    }
}
