/*
 * Rewrites an EditText's text as a US dollar amount after every edit, reading all remaining digits
 * as cents, so typing 4 after $1.23 gives $12.34.
 */
package app.feature;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyTextWatcher implements TextWatcher {
    /**
     * Weak, so the watcher does not keep the field alive; once the field is collected, edits are
     * ignored.
     */
    public final WeakReference<EditText> fieldRef;

    public CurrencyTextWatcher(EditText editText) {
        this.fieldRef = new WeakReference<>(editText);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText editText = this.fieldRef.get();
        if (editText == null) {
            return;
        }
        String editableToString = editable.toString();
        // Detached while rewriting because setText would otherwise call afterTextChanged again on
        // its own output.
        editText.removeTextChangedListener(this);
        // Only $, commas and dots are stripped; any other non-digit character makes the BigDecimal
        // constructor throw.
        String digitsOnly = editableToString.replaceAll("[$,.]", "");
        if (digitsOnly.length() > 0) {
            BigDecimal bigDecimal = new BigDecimal(digitsOnly);
            RoundingMode roundingMode = RoundingMode.FLOOR;
            // Scale 2 and then division by 100 turn 12345 into exactly 123.45.
            BigDecimal divide = bigDecimal.setScale(2, roundingMode).divide(new BigDecimal(100), roundingMode);
            String formatted = NumberFormat.getCurrencyInstance(Locale.US).format(divide);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
