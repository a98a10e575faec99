package app.feature;

import android.text.InputFilter;
import android.text.Spanned;

public final class PhoneCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // Only digits, parentheses, hyphen and space from the inserted range pass; an empty result
        // drops the insertion.
        String allowedChars = "0123456789()- ";
        String output = "";

        for (int c = i; c < i2; c++) {
            char character = charSequence.charAt(c);
            if (allowedChars.contains(String.valueOf(character))) {
                output = output + character;
            }
        }
        return output;
    }
}
