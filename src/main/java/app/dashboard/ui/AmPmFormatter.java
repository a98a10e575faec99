/*
 * Labels an AM/PM NumberPicker column: 0 shows "AM" and every other value shows "PM".
 */
package app.dashboard.ui;

import android.widget.NumberPicker;

public final class AmPmFormatter implements NumberPicker.Formatter {

    @Override
    public String format(int value) {
        return value == 0 ? "AM" : "PM";
    }
}
