/*
 * Forwards every NumberPicker value change to a data-binding inverse listener, ignoring the old
 * and new values, so the binding reads the picker again.
 */
package app.feature;

import android.widget.NumberPicker;

import androidx.databinding.InverseBindingListener;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final InverseBindingListener callback;

    public PickerChangeListener(InverseBindingListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.callback.onChange();
    }
}
