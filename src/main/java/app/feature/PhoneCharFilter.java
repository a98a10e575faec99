/*
 * Input filter that keeps only digits, parentheses, hyphens and spaces from inserted text.
 */
package app.feature;

import android.text.InputFilter;
import android.text.Spanned;

public final class PhoneCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String allowedChars = "0123456789()- ";
        String output = "";

        for (int c = start; c < end; c++) {
            char character = source.charAt(c);
            if (allowedChars.contains(String.valueOf(character))) {
                output = output + character;
            }
        }
        // Always returns a new string, so a1b-2 becomes 1-2 and any styling spans on the source
        // are dropped.
        return output;
    }
}
