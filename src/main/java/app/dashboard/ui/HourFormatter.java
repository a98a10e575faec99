/*
 * Formats a 0–23 hour as a 12-hour clock value: 0 and 12 show "12", and 13 shows "1".
 */
package app.dashboard.ui;

import android.widget.NumberPicker;

public final class HourFormatter implements NumberPicker.Formatter {

    @Override
    public String format(int value) {
        value %= 12;
        return String.valueOf(value == 0 ? 12 : value);
    }
}
