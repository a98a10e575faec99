/*
 * Holds the time picker's state: an hour in 0–23, a minute index counted in steps of
 * minuteInterval, the earliest and latest allowed hour and minute, and NumberPicker formatters for
 * the hour, minute and AM/PM columns.
 */
package app.dashboard.ui;

import android.widget.NumberPicker;

import app.ui2.BaseListItem;

public final class TimePickerViewModel extends BaseListItem {

    // Keeps the selected minute within the limits of the first and last allowed hour.
    public int getClampedMinute() {
        int minute = minuteIndex * minuteInterval;
        // With minHour 8 and minMinute 15, hour 8 and index 0 give minute 0, which is below 15, so
        // index 1 is returned.
        if(hour == minHour && minute < minMinute)
            return hour == minHour ? minMinute / minuteInterval :0;

        // With maxHour 16 and maxMinute 30, hour 16 and index 3 give minute 45, which is above 30,
        // so index 2 is returned. Any other hour returns minuteIndex unchanged.
        if(hour == maxHour && minute > maxMinute)
            return hour == maxHour ? maxMinute / minuteInterval : 59 / minuteInterval;

        return minuteIndex;
    }

    public TimePickerViewModel() {
        this.minuteInterval = 15;
        this.minHour = 0;
        this.maxHour = 23;
        this.minMinute = 0;
        this.maxMinute = 45;
        this.hour = 0;
        this.minuteIndex = 0;
        this.hourFormatter = new HourFormatter();
        this.minuteFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Index 0 shows "00", 1 shows "15" and 3 shows "45"; the leading zero is added
                // only for values of 9 or less.
                value *= minuteInterval;
                return String.valueOf((value <= 9 ? "0":"") + value);
            }
        };
        this.amPmFormatter = new AmPmFormatter();
    }


    public final int minuteInterval;
    public int minHour;
    public int maxHour;
    public int minMinute;
    public int maxMinute;
    public int hour;
    public int minuteIndex;
    public final HourFormatter hourFormatter;
    public final NumberPicker.Formatter minuteFormatter;
    public final AmPmFormatter amPmFormatter;
}
