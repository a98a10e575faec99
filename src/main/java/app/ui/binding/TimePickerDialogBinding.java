/*
 * Two-way binding between a TimePickerViewModel and three NumberPickers for hour, minute index and
 * AM/PM, plus done and cancel buttons. Model changes arrive through setViewModel or onFieldChange,
 * which OR bits into mDirtyFlags; executeBindings takes those bits and pushes picker ranges,
 * formatters and values. User edits flow back through hourListener, minuteListener and
 * amPmListener, which write the model and notify field 403 or 533, and those ids mark the picker
 * bits for the next pass. Bit 0x8000, set by invalidateAll, also runs one-time setup that attaches
 * those listeners.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.dashboard.ui.TimePickerViewModel;
import app.dashboard.ui.AmPmFormatter;
import app.dashboard.ui.HourFormatter;
import app.feature.PickerChangeListener;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;


public final class TimePickerDialogBinding extends TimePickerBaseBinding {
    /**
     * These listeners are created with the binding and never reassigned; executeBindings wraps
     * them in PickerChangeListener under bit 0x8000.
     */
    public final hourListener hourListener = this.new hourListener();
    public final minuteListener minuteListener = this.new minuteListener();
    public final amPmListener amPmListener = this.new amPmListener();
    /**
     * All ones until the constructor's invalidateAll sets 0x8000. The bits gate: 0x1 model, 0x2
     * done listener, 0x4 cancel listener, 0x8 and 0x10 hour min and max, 0x20 hour value, 0x40
     * hour formatter, 0x80 and 0x100 minute min and max, 0x200 minute formatter, 0x400 minute
     * value, 0x800 AM/PM formatter, 0x1000 and 0x2000 AM/PM min and max, 0x4000 AM/PM value and
     * 0x8000 full invalidate with setup.
     */
    public long mDirtyFlags = -1L;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker amPmPicker;
    public final Button positiveButton;
    public final Button negativeButton;

    public TimePickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the root layout at 0, the three pickers at 1 to 3 and the two
        // buttons at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TimePickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setViewModel uses it as slot 0.
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.hourPicker = ((NumberPicker) bindings[1]);
        this.hourPicker.setTag(null);
        this.minutePicker = ((NumberPicker) bindings[2]);
        this.minutePicker.setTag(null);
        this.amPmPicker = ((NumberPicker) bindings[3]);
        this.amPmPicker.setTag(null);
        this.positiveButton = ((Button) bindings[4]);
        this.positiveButton.setTag(null);
        this.negativeButton = ((Button) bindings[5]);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // The first pass sees 0x8000, which every mask includes, so the pickers are configured and
        // the listeners attached even before a model is set.
        invalidateAll();
    }

    /**
     * Stores the done listener, marks only 0x2 and notifies 562; the positive button receives it
     * in the next pass.
     */
    @Override
    public final void setOnDoneClick(View.OnClickListener PositiveClickListener) {
        this.positiveListener = PositiveClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(562);
        super.requestRebind();
    }

    /**
     * Registers the model in slot 0, stores it as both timeModel and viewModel, marks 0x1 so every
     * model-driven block reruns, and notifies 997.
     */
    @Override
    public final void setViewModel(TimePickerViewModel TimeModel) {
        updateRegistration(0, TimeModel);
        this.timeModel = TimeModel;
        this.viewModel = TimeModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(997);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so changes made during the pass schedule
        // another one rather than being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int amPmMaxValueJavaLangMath = 0;
        int hourHour = 0;
        int amPmValue = 0;
        int amPmMinValueJavaLangMath = 0;
        int hourValue = 0;
        int hourMinHour = 0;
        int minuteValue = 0;
        int minuteMinValueJavaLangMath = 0;
        int hourMaxHour = 0;
        int minuteMaxValueJavaLangMath = 0;
        HourFormatter hourFormatter = null;
        View.OnClickListener positiveListener = this.positiveListener;
        View.OnClickListener negativeListener = this.negativeListener;
        TimePickerViewModel timeModel = this.timeModel;
        // javaLangObjectNull gates the positive button and checkPositiveListener the negative one;
        // each is true on its own listener bit or on 0x8000.
        boolean javaLangObjectNull = (dirtyFlags & 0x8002L) != 0L;
        boolean checkPositiveListener = (dirtyFlags & 0x8004L) != 0L;
        AmPmFormatter amPmFormatter = null;
        NumberPicker.Formatter minuteFormatter = null;
        // 0xfff9 is every bit except 0x2 and 0x4, the two listener bits, which need nothing from
        // the model. Each value is read only when its mask hits and the model is non-null;
        // otherwise it stays 0 or null.
        if ((0xfff9L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x8021L) != 0L && timeModel != null) {
                hourValue = timeModel.hour;
            }
            // The AM/PM lower bound becomes 1 when minHour is 12 or later, so only index 1 is
            // offered. Example: minHour 13 and maxHour 20 give the range 1 to 1.
            if ((dirtyFlags & 0x9001L) != 0L && timeModel != null && timeModel.minHour >= 12) {
                amPmMinValueJavaLangMath = 1;
            }
            if ((dirtyFlags & 0x8011L) != 0L && timeModel != null) {
                hourMaxHour = timeModel.maxHour;
            }
            if ((dirtyFlags & 0xc001L) != 0L && timeModel != null) {
                // An hour of 12 or more selects index 1, anything lower index 0.
                amPmValue = timeModel.hour >= 12 ? 1 : 0;
            }
            if ((dirtyFlags & 0x8009L) != 0L && timeModel != null) {
                hourMinHour = timeModel.minHour;
            }
            if ((dirtyFlags & 0xa001L) != 0L && timeModel != null && timeModel.maxHour >= 12) {
                amPmMaxValueJavaLangMath = 1;
            }
            if ((dirtyFlags & 0x8401L) != 0L && timeModel != null) {
                minuteValue = timeModel.getClampedMinute();
            }
            if ((dirtyFlags & 0x8101L) != 0L && timeModel != null) {
                // Minute pickers hold indices in steps of minuteInterval, found by integer
                // division, so minuteInterval has to be nonzero. Example: interval 15 gives 59 /
                // 15 = 3, four slots; at the max hour with maxMinute 30 the top is 30 / 15 = 2.
                minuteMaxValueJavaLangMath = timeModel.hour == timeModel.maxHour ? timeModel.maxMinute / timeModel.minuteInterval : 59 / timeModel.minuteInterval;
            }
            // The lower bound is raised only at the minimum hour: minMinute 40 with interval 15
            // gives 40 / 15 = 2. At any other hour it stays 0.
            if ((dirtyFlags & 0x8081L) != 0L && timeModel != null && timeModel.hour == timeModel.minHour) {
                minuteMinValueJavaLangMath = timeModel.minMinute / timeModel.minuteInterval;
            }
            if ((dirtyFlags & 0x8201L) != 0L && timeModel != null) {
                minuteFormatter = timeModel.minuteFormatter;
            }
            if ((dirtyFlags & 0x8801L) != 0L && timeModel != null) {
                amPmFormatter = timeModel.amPmFormatter;
            }
            if ((dirtyFlags & 0x8041L) != 0L && timeModel != null) {
                hourFormatter = timeModel.hourFormatter;
            }
        }
        // Bounds go before the value, minimum first, then maximum, each pulling the current value
        // inside the new range; the model's value is set only after that.
        if ((dirtyFlags & 0x8009L) != 0L) {
            this.hourPicker.setMinValue(hourMinHour);
            if (this.hourPicker.getValue() < hourMinHour) {
                this.hourPicker.setValue(hourMinHour);
            }
        }
        if ((dirtyFlags & 0x8011L) != 0L) {
            this.hourPicker.setMaxValue(hourMaxHour);
            if (this.hourPicker.getValue() > hourMaxHour) {
                this.hourPicker.setValue(hourMaxHour);
            }
        }
        if ((dirtyFlags & 0x8021L) != 0L) {
            this.hourPicker.setValue(hourValue);
            this.hourPicker.postInvalidate();
        }
        if ((dirtyFlags & 0x8041L) != 0L) {
            this.hourPicker.setFormatter(hourFormatter);
            this.hourPicker.postInvalidate();
            // Hides the picker's first child, which assumes the picker has at least one child; the
            // minute and AM/PM pickers get the same treatment.
            this.hourPicker.getChildAt(0).setVisibility(View.GONE);
        }
        // Runs only on a full invalidate. It turns off wrap-around for the hour and minute pickers
        // (not AM/PM) on SDK 11 and later, and routes each picker's value changes through a
        // PickerChangeListener to its inverse listener.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.hourPicker.setWrapSelectorWheel(false);
                this.minutePicker.setWrapSelectorWheel(false);
            }
            InverseBindingListener hourChangeListener = this.hourListener;
            this.hourPicker.setOnValueChangedListener(hourChangeListener == null ? null : new PickerChangeListener(hourChangeListener));
            InverseBindingListener minuteChangeListener = this.minuteListener;
            this.minutePicker.setOnValueChangedListener(minuteChangeListener == null ? null : new PickerChangeListener(minuteChangeListener));
            InverseBindingListener amPmChangeListener = this.amPmListener;
            this.amPmPicker.setOnValueChangedListener(amPmChangeListener == null ? null : new PickerChangeListener(amPmChangeListener));
        }
        // Same clamp pattern as the hour picker, applied to minute indices.
        if ((dirtyFlags & 0x8081L) != 0L) {
            this.minutePicker.setMinValue(minuteMinValueJavaLangMath);
            if (this.minutePicker.getValue() < minuteMinValueJavaLangMath) {
                this.minutePicker.setValue(minuteMinValueJavaLangMath);
            }
        }
        if ((dirtyFlags & 0x8101L) != 0L) {
            this.minutePicker.setMaxValue(minuteMaxValueJavaLangMath);
            if (this.minutePicker.getValue() > minuteMaxValueJavaLangMath) {
                this.minutePicker.setValue(minuteMaxValueJavaLangMath);
            }
        }
        if ((dirtyFlags & 0x8201L) != 0L) {
            this.minutePicker.setFormatter(minuteFormatter);
            this.minutePicker.postInvalidate();
            this.minutePicker.getChildAt(0).setVisibility(View.GONE);
        }
        if ((dirtyFlags & 0x8401L) != 0L) {
            this.minutePicker.setValue(minuteValue);
            this.minutePicker.postInvalidate();
        }
        if ((dirtyFlags & 0x8801L) != 0L) {
            this.amPmPicker.setFormatter(amPmFormatter);
            this.amPmPicker.postInvalidate();
            this.amPmPicker.getChildAt(0).setVisibility(View.GONE);
        }
        // The AM/PM bounds are 0 or 1, taken from minHour and maxHour above.
        if ((dirtyFlags & 0x9001L) != 0L) {
            this.amPmPicker.setMinValue(amPmMinValueJavaLangMath);
            if (this.amPmPicker.getValue() < amPmMinValueJavaLangMath) {
                this.amPmPicker.setValue(amPmMinValueJavaLangMath);
            }
        }
        if ((dirtyFlags & 0xa001L) != 0L) {
            this.amPmPicker.setMaxValue(amPmMaxValueJavaLangMath);
            if (this.amPmPicker.getValue() > amPmMaxValueJavaLangMath) {
                this.amPmPicker.setValue(amPmMaxValueJavaLangMath);
            }
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            this.amPmPicker.setValue(amPmValue);
            this.amPmPicker.postInvalidate();
        }
        // The buttons take the stored listeners as they are, null included.
        if (javaLangObjectNull) {
            this.positiveButton.setOnClickListener(positiveListener);
        }
        if (checkPositiveListener) {
            this.negativeButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Overwrites all bits with 0x8000; every mask includes it, so the next pass rebinds everything
     * and repeats the setup.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8000L;
        }
        super.requestRebind();
    }

    /**
     * Only slot 0, the time model, is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onChangeTimeModel((TimePickerViewModel) observable, fieldId);
        default:
            return false;
        }
    }

    /**
     * Maps each model field id to the picker bits that depend on it, returning true so a rebind
     * follows and false for unknown ids.
     */
    private boolean onChangeTimeModel(TimePickerViewModel TimeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 530) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 403) {
            synchronized(this) {
                this.mDirtyFlags |= 0x75b8L;
            }
            return true;
        } else if (fieldId == 518) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 404) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 532) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 520) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 534) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 533) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 529) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 517) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each variable id is routed to its own setter. Unknown ids return false.
        if (997 == variableId) {
            setViewModel((TimePickerViewModel) variable);
        } else if (562 == variableId) {
            setOnDoneClick((View.OnClickListener) variable);
        } else if (560 == variableId) {
            setOnCancelClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Works like setOnDoneClick, but for the cancel button: bit 0x4 and notification 560.
     */
    @Override
    public final void setOnCancelClick(View.OnClickListener NegativeClickListener) {
        this.negativeListener = NegativeClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(560);
        super.requestRebind();
    }

    /**
     * Copies the hour picker's value into the model's hour and notifies 403, so the minute and
     * AM/PM pickers follow the new hour; with no model the change is dropped.
     */
    private class hourListener implements InverseBindingListener {
        @Override
        public void onChange() {
            int callbackArg_0 = TimePickerDialogBinding.this.hourPicker.getValue();
            TimePickerViewModel timeModelJavaLangObjectNull = TimePickerDialogBinding.this.timeModel;
            boolean timeModelJavaLangObjectNull1 = timeModelJavaLangObjectNull != null;
            if (timeModelJavaLangObjectNull1) {
                timeModelJavaLangObjectNull.hour = callbackArg_0;
                timeModelJavaLangObjectNull.notifyPropertyChanged(403);
            }
        }
    }

    /**
     * Stores the minute picker's value as minuteIndex, a step index rather than a minute count,
     * and notifies 533, which marks only the minute value bit 0x400.
     */
    private class minuteListener implements InverseBindingListener {
        @Override
        public void onChange() {
            int callbackArg_0 = TimePickerDialogBinding.this.minutePicker.getValue();
            TimePickerViewModel timeModelJavaLangObjectNull = TimePickerDialogBinding.this.timeModel;
            boolean timeModelJavaLangObjectNull1 = timeModelJavaLangObjectNull != null;
            if (timeModelJavaLangObjectNull1) {
                timeModelJavaLangObjectNull.minuteIndex = callbackArg_0;
                timeModelJavaLangObjectNull.notifyPropertyChanged(533);
            }
        }
    }

    /**
     * usePositive is true for picker value 0. Example: hour 9 with minHour 8 and maxHour 18;
     * choosing value 1 makes it 21, which the clamp lowers to 18. Choosing 0 from hour 15 gives 3,
     * raised to 8. Notifying 403 then rebinds all three pickers.
     */
    private class amPmListener implements InverseBindingListener {
        @Override
        public void onChange() {
            int callbackArg_0 = TimePickerDialogBinding.this.amPmPicker.getValue();
            TimePickerViewModel timeModelJavaLangObjectNull = TimePickerDialogBinding.this.timeModel;
            boolean timeModelJavaLangObjectNull1 = timeModelJavaLangObjectNull != null;
            int timeModelHour = 0;
            boolean usePositive = false;
            usePositive = callbackArg_0 == 0;
            if (timeModelJavaLangObjectNull1) {
                // Move the hour into the selected half of the day, then clamp it to the allowed range.
                if (usePositive) {
                    timeModelHour = timeModelJavaLangObjectNull.hour;
                    if (timeModelHour >= 12) {
                        timeModelJavaLangObjectNull.hour = timeModelJavaLangObjectNull.hour - 12;
                    }
                }
                if (!usePositive) {
                    timeModelHour = timeModelJavaLangObjectNull.hour;
                    if (timeModelHour < 12) {
                        timeModelJavaLangObjectNull.hour = timeModelJavaLangObjectNull.hour + 12;
                    }
                }
                timeModelHour = timeModelJavaLangObjectNull.hour;
                if (timeModelHour < timeModelJavaLangObjectNull.minHour) {
                    timeModelJavaLangObjectNull.hour = timeModelJavaLangObjectNull.minHour;
                }
                timeModelHour = timeModelJavaLangObjectNull.hour;
                if (timeModelHour > timeModelJavaLangObjectNull.maxHour) {
                    timeModelJavaLangObjectNull.hour = timeModelJavaLangObjectNull.maxHour;
                }
                timeModelJavaLangObjectNull.hour = timeModelJavaLangObjectNull.hour;
                timeModelJavaLangObjectNull.notifyPropertyChanged(403);
            }
        }
    }
}
