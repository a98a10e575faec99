/*
 * Binds a schedule-period editor with a low seek bar storing endPeriod.heatTemp and a high seek
 * bar storing endPeriod.coolTemp to a ScheduleEditState. Setters and observable property notices
 * set bits in dirtyFlags; executeBindings snapshots and clears them, recomputes only the values
 * whose masks intersect those bits, and pushes them to the views. Drags come back through the two
 * InverseBindingListeners, which write the model and notify property 650; onFieldChange turns that
 * into dirty bits, so the labels then rebind. Bit 0x4000 comes only from invalidateAll and belongs
 * to every mask, so the first pass sets everything, including bar maxima and the listeners.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.feature.AppUtils;
import app.thermostat.ui.ScheduleEditState;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.GradientSeekBar;
import model.BillingInfo2;

public final class SeekBarBinding extends GradientSeekBarBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps one view id to slot 13 of the 14-slot bindings array, the slot the constructor
        // casts to the input wrapper passed to the superclass.
        sViewsWithIds.put(2131363420, 13);
    }

    public final FrameLayout frameLayout;
    public final TextView highMaxLabel;
    public final TextView mode;
    public final LinearLayout mboundView33;
    public final TextView timeLabel;
    public final TextView lowValue;
    public final TextView lowMinLabel;
    public final TextView lowMaxLabel;
    public final TextView highValue;
    public final TextView highMinLabel;
    // Seek bar progress is the temperature minus 40.
    public final InverseBindingListener onLowChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            int progress = SeekBarBinding.this.minSeekBar.getProgress();
            ScheduleEditState m = SeekBarBinding.this.model;
            if (m != null) {
                BillingInfo2.PeriodModel endPeriod = m.endPeriod;
                // With no model, or a model without endPeriod, the drag is dropped: nothing is
                // stored and no notification is sent.
                if (endPeriod == null) {
                    return;
                }
                progress += 40;
                endPeriod.heatTemp = progress;
                // Example: progress 28 stores low = 68. notifyPropertyChanged(650) marks bits 0x8, 0x20,
                // 0x200 and 0x800, so time, both bars and mode text rebind.
                m.notifyPropertyChanged(650);
            }
        }
    };
    /**
     * Mirrors onLowChanged for maxSeekBar and coolTemp; for example, progress 35 stores coolTemp =
     * 75 and sends the same 650 notice.
     */
    public final InverseBindingListener onHighChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            int progress = SeekBarBinding.this.maxSeekBar.getProgress();
            ScheduleEditState m = SeekBarBinding.this.model;
            if (m != null) {
                BillingInfo2.PeriodModel endPeriod = m.endPeriod;
                if (endPeriod == null) {
                    return;
                }
                progress += 40;
                endPeriod.coolTemp = progress;
                m.notifyPropertyChanged(650);
            }
        }
    };
    /**
     * Bits: 0x1 a new or wholly changed model, 0x2 through 0x800 single model properties as mapped
     * in onFieldChange, 0x4000 from invalidateAll. The -1 start value is replaced by 0x4000 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SeekBarBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a 14-element array, slots 0 to 13, with the layout's views for the
        // private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, null, sViewsWithIds));
    }

    private SeekBarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 6 and 10 become minSeekBar and maxSeekBar and slot 13 the wrapper, so the casts
        // depend on the layout keeping those positions.
        super(dataBindingComponent, view, (GradientSeekBar) bindings[6], (GradientSeekBar) bindings[10], (DraratixButtonInputWrapper) bindings[13]);
        // Bound views carry layout tags that mapBindings uses to place them; each one is cleared
        // once its reference is stored.
        minSeekBar.setTag(null);
        maxSeekBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        highMaxLabel = (TextView) bindings[11];
        highMaxLabel.setTag(null);
        mode = (TextView) bindings[12];
        mode.setTag(null);
        mboundView33 = (LinearLayout) bindings[2];
        mboundView33.setTag(null);
        timeLabel = (TextView) bindings[3];
        timeLabel.setTag(null);
        lowValue = (TextView) bindings[4];
        lowValue.setTag(null);
        lowMinLabel = (TextView) bindings[5];
        lowMinLabel.setTag(null);
        lowMaxLabel = (TextView) bindings[7];
        lowMaxLabel.setTag(null);
        highValue = (TextView) bindings[8];
        highValue.setTag(null);
        highMinLabel = (TextView) bindings[9];
        highMinLabel.setTag(null);
        setRootTag(view);
        // Sets only 0x4000, which every mask contains, so the first executeBindings fills every
        // view and attaches the seek bar listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScheduleEditState model = this.model;
        int frameVisibility;
        int highProgress;
        String highText;
        String highValueDescription;
        String maxValue;
        String lowMaxDescription;
        String timeText;
        String lowMinDescription;
        String lowText;
        int lowProgress;
        String highMinDescription;
        String highBarDescription;
        String lowBarDescription;
        String highMaxDescription;
        String lowValueDescription;
        int highMax;
        int rangeVisibility;
        int modeTextId;
        String minValue;
        // 32767 covers every bit in use; if none is set, no later block runs either, so the
        // defaults in the else branch are never pushed to views.
        if ((32767 & dirty) != 0) {
            // Null with no model, an empty string when endPeriod is missing, otherwise the period
            // start time formatted with TIME_FORMAT and upper-cased.
            if ((dirty & 16393) != 0 && model != null) {
                BillingInfo2.PeriodModel endPeriod = model.endPeriod;
                if (endPeriod == null) {
                    timeText = "";
                } else {
                    timeText = ScheduleEditState.TIME_FORMAT.format(endPeriod.startTime).toUpperCase();
                }
            } else {
                timeText = null;
            }
            boolean celsius;
            // Mask 0x4231 contains both temperature masks, 0x4211 and 0x4031, so whenever a
            // temperature label is rebuilt the unit has just been read; with no model it falls
            // back to false.
            if ((dirty & 16945) != 0 && model != null) {
                celsius = model.unitSetting.isCelsius();
            } else {
                celsius = false;
            }
            rangeVisibility = View.GONE;
            // GONE only when the bits hit, a model is present and it is editable; a readOnly model
            // or no model leaves the frame VISIBLE.
            frameVisibility = (dirty & 16387) != 0 && model != null && !model.readOnly ? View.GONE : View.VISIBLE;
            // Kept in a variable because it also decides, in the unit block further down, whether
            // the min descriptions need rebuilding.
            long minFlags = dirty & 16577;
            if (minFlags != 0 && model != null) {
                if (model.unitSetting.isCelsius()) {
                    minValue = "4";
                } else {
                    minValue = "40";
                }
            } else {
                minValue = null;
            }
            // Modes 2, 3 and 4 each pick their own string resource and any other mode picks a
            // fourth; 0 is used when no model is present.
            if ((dirty & 18433) != 0 && model != null) {
                int scheduleMode = model.mode;
                if (scheduleMode != 2) {
                    if (scheduleMode != 3) {
                        if (scheduleMode != 4) {
                            modeTextId = 2132019212;
                        } else {
                            modeTextId = 2132019211;
                        }
                    } else {
                        modeTextId = 2132019210;
                    }
                } else {
                    modeTextId = 2132019209;
                }
            } else {
                modeTextId = 0;
            }
            // Example: coolTemp 75 gives highProgress 35. Both formatters receive this offset
            // progress rather than coolTemp itself, and with no model or period the progress is 0.
            if ((dirty & 16913) != 0) {
                BillingInfo2.PeriodModel endPeriod;
                if (model != null && (endPeriod = model.endPeriod) != null) {
                    highProgress = endPeriod.coolTemp - 40;
                } else {
                    highProgress = 0;
                }
                String description = AppUtils.formatTempLabel(highProgress, getRoot().getContext(), celsius);
                highText = AppUtils.formatTemperature(highProgress, getRoot().getContext(), celsius);
                highBarDescription = maxSeekBar.getResources().getString(2132017268, description);
                highValueDescription = highValue.getResources().getString(2132017266, description);
            } else {
                highBarDescription = null;
                highValueDescription = null;
                highText = null;
                highProgress = 0;
            }
            // Like minFlags, kept for reuse when deciding whether the max descriptions need
            // rebuilding.
            long maxFlags = dirty & 16705;
            if (maxFlags != 0 && model != null) {
                if (model.unitSetting.isCelsius()) {
                    maxValue = "32";
                } else {
                    maxValue = "90";
                }
            } else {
                maxValue = null;
            }
            // Fixed at 50 whenever a model is present; with no model it is 0, and setMax further
            // down applies that same value under the same mask.
            if ((dirty & 17409) != 0 && model != null) {
                highMax = 50;
            } else {
                highMax = 0;
            }
            // The unit format defaults to the same resource as the non-Celsius case when there is
            // no model. Max and min descriptions are each built only when their own mask also
            // hits.
            if ((dirty & 16833) != 0) {
                int unitFormatId;
                if (model != null) {
                    if (model.unitSetting.isCelsius()) {
                        unitFormatId = 2132017231;
                    } else {
                        unitFormatId = 2132017234;
                    }
                } else {
                    unitFormatId = 2132017234;
                }
                if (maxFlags != 0) {
                    // maxValue, such as "90", goes through the unit format, and the result fills
                    // one description resource shared by the low and high max labels.
                    String maxLabel = getRoot().getContext().getString(unitFormatId, maxValue);
                    lowMaxDescription = lowMaxLabel.getResources().getString(2132017237, maxLabel);
                    highMaxDescription = highMaxLabel.getResources().getString(2132017237, maxLabel);
                } else {
                    lowMaxDescription = null;
                    highMaxDescription = null;
                }
                if (minFlags != 0) {
                    String minLabel = getRoot().getContext().getString(unitFormatId, minValue);
                    lowMinDescription = lowMinLabel.getResources().getString(2132017238, minLabel);
                    highMinDescription = highMinLabel.getResources().getString(2132017238, minLabel);
                } else {
                    highMinDescription = null;
                    lowMinDescription = null;
                }
            } else {
                highMinDescription = null;
                lowMaxDescription = null;
                highMaxDescription = null;
                lowMinDescription = null;
            }
            // rangeVisibility starts as GONE and turns VISIBLE unless the bits hit, a model is
            // present and it is readOnly, so for a given model it is the opposite of
            // frameVisibility.
            if ((dirty & 16389) == 0 || model == null || !model.readOnly) {
                rangeVisibility = View.VISIBLE;
            }
            // Low side of the high block above: heatTemp 62 gives lowProgress 22, which feeds the
            // value text and both descriptions.
            if ((dirty & 16433) != 0) {
                BillingInfo2.PeriodModel endPeriod;
                if (model != null && (endPeriod = model.endPeriod) != null) {
                    lowProgress = endPeriod.heatTemp - 40;
                } else {
                    lowProgress = 0;
                }
                String description = AppUtils.formatTempLabel(lowProgress, getRoot().getContext(), celsius);
                lowText = AppUtils.formatTemperature(lowProgress, getRoot().getContext(), celsius);
                lowValueDescription = lowValue.getResources().getString(2132017265, description);
                lowBarDescription = minSeekBar.getResources().getString(2132017267, description);
            } else {
                lowBarDescription = null;
                lowText = null;
                lowProgress = 0;
                lowValueDescription = null;
            }
        } else {
            lowBarDescription = null;
            lowValueDescription = null;
            lowText = null;
            highBarDescription = null;
            highMaxDescription = null;
            highValueDescription = null;
            lowMaxDescription = null;
            highText = null;
            maxValue = null;
            timeText = null;
            lowMinDescription = null;
            highMinDescription = null;
            minValue = null;
            highMax = 0;
            rangeVisibility = View.VISIBLE;
            lowProgress = 0;
            frameVisibility = View.VISIBLE;
            modeTextId = 0;
            highProgress = 0;
        }
        // Content descriptions are set only when ViewDataBinding.getBuildSdkInt() >= 4; the value text is set either
        // way.
        if ((dirty & 16433) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                minSeekBar.setContentDescription(lowBarDescription);
                lowValue.setContentDescription(lowValueDescription);
            }
            TextViewBindingAdapter.setText(lowValue, lowText);
        }
        // Runs only on an invalidateAll pass. A max of 50 with the 40 offset lets stored
        // temperatures span 40 to 90, and both inverse listeners are attached here once.
        if ((dirty & 16384) != 0) {
            minSeekBar.setMax(50);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(minSeekBar, null, null, null, onLowChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(maxSeekBar, null, null, null, onHighChanged);
        }
        // setProgress is skipped when the bar already shows the value, so a value the user just
        // dragged in does not fire the change callback and another notify cycle.
        if ((dirty & 16417) != 0) {
            ProgressBar minBar = minSeekBar;
            if (lowProgress != minBar.getProgress()) {
                minBar.setProgress(lowProgress);
            }
        }
        if ((dirty & 16913) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                maxSeekBar.setContentDescription(highBarDescription);
                highValue.setContentDescription(highValueDescription);
            }
            TextViewBindingAdapter.setText(highValue, highText);
        }
        // Applies the highMax computed above: 50 with a model, 0 without one.
        if ((dirty & 17409) != 0) {
            maxSeekBar.setMax(highMax);
        }
        if ((dirty & 16897) != 0) {
            ProgressBar maxBar = maxSeekBar;
            if (highProgress != maxBar.getProgress()) {
                maxBar.setProgress(highProgress);
            }
        }
        // frameLayout and the row at mboundView33 share the readOnly test with opposite results,
        // so only one of them shows at a time.
        if ((dirty & 16387) != 0) {
            frameLayout.setVisibility(frameVisibility);
        }
        if ((dirty & 16705) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            highMaxLabel.setContentDescription(highMaxDescription);
            lowMaxLabel.setContentDescription(lowMaxDescription);
        }
        // Both max labels show the same bare number; the unit appears only in the content
        // description.
        if ((dirty & 16641) != 0) {
            TextViewBindingAdapter.setText(highMaxLabel, maxValue);
            TextViewBindingAdapter.setText(lowMaxLabel, maxValue);
        }
        if ((dirty & 18433) != 0) {
            mode.setText(modeTextId);
        }
        if ((dirty & 16389) != 0) {
            mboundView33.setVisibility(rangeVisibility);
        }
        if ((dirty & 16393) != 0) {
            TextViewBindingAdapter.setText(timeLabel, timeText);
        }
        if ((dirty & 16577) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            lowMinLabel.setContentDescription(lowMinDescription);
            highMinLabel.setContentDescription(highMinDescription);
        }
        if ((dirty & 16513) != 0) {
            TextViewBindingAdapter.setText(lowMinLabel, minValue);
            TextViewBindingAdapter.setText(highMinLabel, minValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long) 16384;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ScheduleEditState state = (ScheduleEditState) object;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x1;
                }
                return true;
            case 480:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 6;
                }
                return true;
            case 479:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 2;
                }
                return true;
            case 184:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x4;
                }
                return true;
            case 942:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 8;
                }
                return true;
            case 650:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0xa28;
                }
                return true;
            case 153:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x10;
                }
                return true;
            case 187:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x20;
                }
                return true;
            case 4:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x40;
                }
                return true;
            case 531:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x80;
                }
                return true;
            case 519:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x100;
                }
                return true;
            case 394:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x200;
                }
                return true;
            case 679:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x400;
                }
                return true;
            case 251:
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 0x800;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        setModel((ScheduleEditState) variable);
        return true;
    }

    @Override
    public void setModel(ScheduleEditState scheduleEditState) {
        updateRegistration(0, scheduleEditState);
        this.model = scheduleEditState;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 0x1;
        }
        notifyPropertyChanged(997);
        super.requestRebind();
    }
}
