/*
 * Binds a thermostat detail page to a ThermostatController. setSeekModel registers the controller
 * in observer slot 0, onFieldChange maps each observed field to one or more bits of dirtyFlags,
 * and executeBindings consumes those bits to recompute only the dependent texts, visibilities,
 * content descriptions and seek bar state. Four inverse listeners carry user input back: the hold
 * checkbox, the system and fan mode segments, and the humidity seek bar. Bit 0x4000 from
 * invalidateAll is in every mask, and bit 0x1 from a controller swap is in every mask except the
 * listener one.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;
import com.draratix.mobile.ui.common.control.GradientSeekBar;

import com.draratix.mobile.R;
import app.feature.AppUtils;
import app.feature.ViewUtils;
import app.thermostat.ui.ThermostatController;

public final class DetailPageBinding extends GradientSeekBarBinding {
    /**
     * VIEW_IDS places six views by layout id in slots 13 to 18 of the 19-slot array from
     * mapBindings. None of them is kept as a field; slots 0 to 12 are read by index in the
     * constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.decrease, 13);
        VIEW_IDS.put(R.id.increase, 14);
        VIEW_IDS.put(R.id.lock, 15);
        VIEW_IDS.put(R.id.detailsTitle, 16);
        VIEW_IDS.put(R.id.detailsHumidity, 17);
        VIEW_IDS.put(R.id.detailsSpace, 18);
    }

    public final InverseBindingListener switchCallback;
    public final InverseBindingListener firstSegmentCallback;
    public final InverseBindingListener secondSegmentCallback;
    public final InverseBindingListener seekBarCallback;
    /**
     * Pending-work bits: 0x1 means the controller was replaced, 0x2 to 0x1000 mark observed
     * controller fields, and 0x4000 is a full invalidation. Bits from 0x8000 upward are only ever
     * OR-ed into the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final LottieAnimationView animationView;
    public final CheckBox checkBox;
    public final DraratixSegmentedControl firstSegment;
    public final DraratixSegmentedControl secondSegment;
    public final TextView scheduleText;
    public final LinearLayout controlsLayout;
    public final TextView humidityHint;
    public final TextView humidityText;
    public final LinearLayout humidityLayout;
    public final TextView setpointText;
    public final TextView modeText;

    public DetailPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }

    private DetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GradientSeekBar) bindings[8]);
        // The hold checkbox writes through setPermanentHold. With no controller the toggle is not
        // stored.
        this.switchCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                DetailPageBinding binding = DetailPageBinding.this;
                boolean checked = binding.checkBox.isChecked();
                ThermostatController model = binding.seekModel;
                if (model != null) {
                    model.setPermanentHold(checked);
                }
            }
        };
        // The selected segment index becomes the system mode. executeBindings treats mode 2 as the
        // inactive humidity state.
        this.firstSegmentCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                DetailPageBinding binding = DetailPageBinding.this;
                int index = ViewUtils.selectedIndexOf(binding.firstSegment);
                ThermostatController model = binding.seekModel;
                if (model != null) {
                    model.setSystemMode(index);
                }
            }
        };
        // The selected segment index becomes the fan mode, which executeBindings later feeds back
        // to this segment under bit 0x1000.
        this.secondSegmentCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                DetailPageBinding binding = DetailPageBinding.this;
                int index = ViewUtils.selectedIndexOf(binding.secondSegment);
                ThermostatController model = binding.seekModel;
                if (model != null) {
                    model.setFanMode(index);
                }
            }
        };
        // Writes the seek position straight into the controller's humidity field and fires 995
        // itself. That returns through onFieldChange as bit 0x40 and re-renders the humidity
        // views.
        this.seekBarCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                GradientSeekBarBinding binding = DetailPageBinding.this;
                int progress = binding.seekBar.getProgress();
                ThermostatController model = binding.seekModel;
                if (model != null) {
                    // the seek bar starts at 40, the stored value does not
                    progress += 40;
                    // Example: progress 15 stores humidity 55. executeBindings subtracts 40 again,
                    // so the bar stays at 15.
                    model.humidity = progress;
                    model.notifyPropertyChanged(995);
                }
            }
        };
        // The binding starts fully dirty. invalidateAll at the end of the constructor replaces
        // this with 0x4000.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.animationView = (LottieAnimationView) bindings[1];
        this.animationView.setTag(null);
        this.checkBox = (CheckBox) bindings[10];
        this.checkBox.setTag(null);
        this.firstSegment = (DraratixSegmentedControl) bindings[11];
        this.firstSegment.setTag(null);
        this.secondSegment = (DraratixSegmentedControl) bindings[12];
        this.secondSegment.setTag(null);
        this.scheduleText = (TextView) bindings[2];
        this.scheduleText.setTag(null);
        this.controlsLayout = (LinearLayout) bindings[3];
        this.controlsLayout.setTag(null);
        this.humidityHint = (TextView) bindings[4];
        this.humidityHint.setTag(null);
        this.humidityText = (TextView) bindings[5];
        this.humidityText.setTag(null);
        this.humidityLayout = (LinearLayout) bindings[6];
        this.humidityLayout.setTag(null);
        this.setpointText = (TextView) bindings[7];
        this.setpointText.setTag(null);
        this.modeText = (TextView) bindings[9];
        this.modeText.setTag(null);
        this.seekBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshotting and clearing under the lock means changes that arrive during this pass set
        // fresh bits for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThermostatController model = this.seekModel;
        boolean holdChecked;
        int fanMode;
        String hintText;
        String humidityLabel;
        int controlsVisibility;
        float humidityAlpha;
        Drawable progressDrawable;
        String setpointDescription;
        String setpointValue;
        String modeDescription;
        boolean modeActive;
        int scheduleVisibility;
        boolean lockEnabled;
        int systemMode;
        String seekBarDescription;
        boolean celsius;
        String modeValue;
        int humidity;
        // 0x7fff covers every stored bit. This test fails only when nothing is pending, and then
        // every update below is skipped.
        if ((0x7fffL & dirty) != 0L) {
            // 0x4421 is bits 0x1, 0x20 (field 153), 0x400 (field 514) and 0x4000. When the API
            // reports Celsius the mode temperature is converted, and the int cast drops any
            // fraction.
            long modeDirty = dirty & 0x4421L;
            if (modeDirty != 0L && model != null) {
                boolean isCelsius = model.thermostatApi.isCelsius();
                int mode = model.mode;
                modeValue = Integer.toString(isCelsius ? (int) AppUtils.fahrenheitToCelsius(mode) : mode);
            } else {
                modeValue = null;
            }

            // 0x45e1 is the union of the masks that need the unit flag, so celsius is read once
            // here and reused. The mode text is wrapped twice: first in a unit string, then in the
            // description string.
            if ((0x45e1L & dirty) != 0L) {
                if (model != null) {
                    celsius = model.thermostatApi.isCelsius();
                } else {
                    celsius = false;
                }

                if (modeDirty != 0L) {
                    Context context = this.getRoot().getContext();
                    String degrees = celsius ? context.getString(2132017231, modeValue) : context.getString(2132017234, modeValue);
                    modeDescription = this.modeText.getResources().getString(2132017237, degrees);
                } else {
                    modeDescription = null;
                }
            } else {
                modeDescription = null;
                celsius = false;
            }

            // The seek position is humidity minus 40. System mode 0 and mode 1 each pick their own
            // description string, and any other mode picks a third. Without a controller the id is
            // 0 and the description stays null. Example: humidity 55 gives position 15, which is
            // formatted as a label in the current unit.
            if ((dirty & 0x4161L) != 0L) {
                int descriptionId;
                if (model != null) {
                    humidity = model.humidity - 40;
                    int currentMode = model.systemMode;
                    descriptionId = currentMode == 0 ? 2132017267 : currentMode == 1 ? 2132017268 : 2132019455;
                } else {
                    humidity = 0;
                    descriptionId = 0;
                }

                Object[] formatArgs = new Object[1];
                humidityLabel = AppUtils.formatTempLabel(humidity, this.getRoot().getContext(), celsius);
                formatArgs[0] = humidityLabel;
                seekBarDescription = descriptionId != 0 ? this.getRoot().getContext().getString(descriptionId, formatArgs) : null;
            } else {
                seekBarDescription = null;
                humidityLabel = null;
                humidity = 0;
            }

            // System mode 1 selects one progress drawable and any other mode selects the other. A
            // null controller gives id 0 and no drawable.
            if ((dirty & 0x4201L) != 0L) {
                int drawableId = model != null ? model.systemMode != 1 ? 2131231301 : 2131231310 : 0;
                progressDrawable = drawableId != 0 ? this.getRoot().getContext().getDrawable(drawableId) : null;
            } else {
                progressDrawable = null;
            }

            // The setpoint follows the same pattern as the mode text. With no controller the value
            // is null, but the description is still formatted around it.
            if ((dirty & 0x40a1L) != 0L) {
                if (model != null) {
                    boolean isCelsius = model.thermostatApi.isCelsius();
                    int setpoint = model.setpoint;
                    setpointValue = Integer.toString(isCelsius ? (int) AppUtils.fahrenheitToCelsius(setpoint) : setpoint);
                } else {
                    setpointValue = null;
                }

                Context context = this.getRoot().getContext();
                String degrees = celsius ? context.getString(2132017231, setpointValue) : context.getString(2132017234, setpointValue);
                setpointDescription = this.setpointText.getResources().getString(2132017238, degrees);
            } else {
                setpointValue = null;
                setpointDescription = null;
            }

            if ((dirty & 0x4003L) != 0L && model != null) {
                lockEnabled = model.lockEnabled;
            } else {
                lockEnabled = false;
            }

            // The schedule text is hidden only when a controller is present and its schedule is
            // disabled. A null controller keeps it visible.
            if ((dirty & 0x4005L) != 0L && model != null && !model.scheduleEnabled) {
                scheduleVisibility = View.GONE;
            } else {
                scheduleVisibility = View.VISIBLE;
            }

            holdChecked = (dirty & 0x4801L) != 0L && model != null ? model.settings.permanentHold : false;
            fanMode = (dirty & 0x5001L) != 0L && model != null ? model.fanMode : 0;
            // The controls are hidden while the lock or the schedule is on. They are shown
            // otherwise, including when there is no controller.
            if ((dirty & 0x4009L) != 0L && model != null && (model.lockEnabled || model.scheduleEnabled)) {
                controlsVisibility = View.GONE;
            } else {
                controlsVisibility = View.VISIBLE;
            }

            // Mode 2 is the only value that makes the humidity controls inactive. A null
            // controller counts as mode 0 and so as active.
            if ((dirty & 0x4071L) != 0L) {
                if (model != null) {
                    systemMode = model.systemMode;
                } else {
                    systemMode = 0;
                }

                if (systemMode != 2) {
                    modeActive = true;
                } else {
                    modeActive = false;
                }

                if ((dirty & 0x4011L) != 0L) {
                    dirty |= modeActive ? 4259840L : 2129920L;
                }

                // When active, bits 0x40000 and 0x100000 go into the local copy so the later block
                // re-formats the humidity value and label. When inactive, neither is set and a
                // fixed string is used instead.
                if ((dirty & 0x4071L) != 0L) {
                    if (modeActive) {
                        dirty |= 0x140000L;
                    } else {
                        dirty |= 0xa0000L;
                    }
                }

                // Inactive mode dims the humidity row to alpha 0.33 and swaps the hint to its
                // inactive string.
                if ((dirty & 0x4011L) != 0L) {
                    humidityAlpha = modeActive ? 1.0F : 0.33F;
                    if (modeActive) {
                        hintText = this.humidityHint.getResources().getString(2132019458);
                    } else {
                        hintText = this.humidityHint.getResources().getString(2132019456);
                    }
                } else {
                    humidityAlpha = 0.0F;
                    hintText = null;
                }
            } else {
                modeActive = false;
                humidityAlpha = 0.0F;
                systemMode = 0;
                hintText = null;
            }
        } else {
            modeValue = null;
            modeDescription = null;
            hintText = null;
            setpointValue = null;
            seekBarDescription = null;
            setpointDescription = null;
            humidityLabel = null;
            humidityAlpha = 0.0F;
            modeActive = false;
            systemMode = 0;
            lockEnabled = false;
            holdChecked = false;
            scheduleVisibility = View.VISIBLE;
            controlsVisibility = View.VISIBLE;
            fanMode = 0;
            celsius = false;
            humidity = 0;
            progressDrawable = null;
        }

        String humidityValue;
        // With a controller, humidity and the unit are read again from it. Bit 0x40000 yields the
        // formatted text value, and 0x100000 yields the label used inside the content description.
        if ((dirty & 0x140000L) != 0L) {
            if (model != null) {
                celsius = model.thermostatApi.isCelsius();
                humidity = model.humidity - 40;
            }

            if ((dirty & 0x40000L) != 0L) {
                humidityValue = AppUtils.formatTemperature(humidity, this.getRoot().getContext(), celsius);
            } else {
                humidityValue = null;
            }

            if ((dirty & 0x100000L) != 0L) {
                humidityLabel = AppUtils.formatTempLabel(humidity, this.getRoot().getContext(), celsius);
            }
        } else {
            humidityValue = null;
        }

        // activeDirty is masked to low positive bits, so it is never negative and the three-way
        // sign reduces to a nonzero test.
        long activeDirty = dirty & 0x4071L;
        int activeChanged = activeDirty < 0L ? -1 : activeDirty == 0L ? 0 : 1;
        String humidityDescription;
        // When inactive, both the visible text and the value inside the description use the same
        // fixed string instead of a humidity reading.
        if (activeChanged != 0) {
            if (!modeActive) {
                humidityValue = this.humidityText.getResources().getString(2132019455);
            }

            String describedValue = !modeActive ? this.humidityText.getResources().getString(2132019455) : humidityLabel;
            humidityDescription = this.humidityText.getResources().getString(2132018066, describedValue);
        } else {
            humidityValue = null;
            humidityDescription = null;
        }

        if ((dirty & 0x4003L) != 0L) {
            ViewUtils.setVisible(this.animationView, lockEnabled);
        }

        if ((dirty & 0x4801L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, holdChecked);
        }

        // Bit 0x4000 comes only from invalidateAll, so the four inverse listeners are attached on
        // a full refresh and not on each controller change.
        if ((dirty & 0x4000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.switchCallback);
            ViewUtils.setSelectionListener(this.firstSegment, this.firstSegmentCallback);
            ViewUtils.setSelectionListener(this.secondSegment, this.secondSegmentCallback);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, this.seekBarCallback);
        }

        // One mask drives four views: the system-mode segment, the hint, the seek bar's enabled
        // state and the humidity row's alpha. setAlpha requires API 11, hence the check.
        if ((dirty & 0x4011L) != 0L) {
            ViewUtils.setSelectedIndexIfChanged(this.firstSegment, systemMode);
            TextViewBindingAdapter.setText(this.humidityHint, hintText);
            this.seekBar.setEnabled(modeActive);
            if (getBuildSdkInt() >= 11) {
                this.humidityLayout.setAlpha(humidityAlpha);
            }
        }

        if ((dirty & 0x5001L) != 0L) {
            ViewUtils.setSelectedIndexIfChanged(this.secondSegment, fanMode);
        }

        if ((dirty & 0x4005L) != 0L) {
            this.scheduleText.setVisibility(scheduleVisibility);
        }

        if ((dirty & 0x4009L) != 0L) {
            this.controlsLayout.setVisibility(controlsVisibility);
        }

        // Content descriptions are set only from API 4 on. The same guard appears on every
        // setContentDescription below.
        if (activeChanged != 0) {
            TextViewBindingAdapter.setText(this.humidityText, humidityValue);
            if (getBuildSdkInt() >= 4) {
                this.humidityText.setContentDescription(humidityDescription);
            }
        }

        if ((dirty & 0x40a1L) != 0L && getBuildSdkInt() >= 4) {
            this.setpointText.setContentDescription(setpointDescription);
        }

        if ((dirty & 0x4081L) != 0L) {
            TextViewBindingAdapter.setText(this.setpointText, setpointValue);
        }

        if ((dirty & 0x4421L) != 0L && getBuildSdkInt() >= 4) {
            this.modeText.setContentDescription(modeDescription);
        }

        if ((dirty & 0x4401L) != 0L) {
            TextViewBindingAdapter.setText(this.modeText, modeValue);
        }

        if ((dirty & 0x4161L) != 0L && getBuildSdkInt() >= 4) {
            this.seekBar.setContentDescription(seekBarDescription);
        }

        if ((dirty & 0x4041L) != 0L) {
            ProgressBar progressBar = this.seekBar;
            // Writing only a different position keeps a rebind from feeding the same value back
            // through seekBarCallback. That would fire 995 and mark the row dirty again.
            if (humidity != progressBar.getProgress()) {
                progressBar.setProgress(humidity);
            }
        }

        if ((dirty & 0x4201L) != 0L) {
            this.seekBar.setProgressDrawable(progressDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4000 rather than OR-ing is enough, because that bit appears in every
            // mask tested in executeBindings.
            this.dirtyFlags = 16384L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        // Field id 0 means all properties changed and marks the controller as replaced. Some ids
        // share a bit (319 and 306 both set 0x4), and some set several (480 sets 0x2 and 0x8; 750
        // sets 0x10, 0x100 and 0x200), so one change can refresh several view groups. Unlisted ids
        // return false and cause no rebind.
        if (localFieldId == 0) {
            ThermostatController model = (ThermostatController) sender;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 480) {
                synchronized (this) {
                    this.dirtyFlags |= 0xaL;
                    return true;
                }
            }
            if (fieldId == 319) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
            if (fieldId == 306) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
            if (fieldId == 184) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 750) {
                synchronized (this) {
                    this.dirtyFlags |= 0x310L;
                    return true;
                }
            }
            if (fieldId == 153) {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            if (fieldId == 995) {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                    return true;
                }
            }
            if (fieldId == 526) {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                    return true;
                }
            }
            if (fieldId == 898) {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                    return true;
                }
            }
            if (fieldId == 727) {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                    return true;
                }
            }
            if (fieldId == 514) {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                    return true;
                }
            }
            if (fieldId == 443) {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                    return true;
                }
            }
            if (fieldId == 746) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is routed here. A non-null value of another type fails the cast, and
        // null clears the controller.
        this.setSeekModel((ThermostatController) variable);
        return true;
    }

    @Override
    public final void setSeekModel(ThermostatController model) {
        // The slot-0 observer moves to the new controller, so the old one stops driving
        // onFieldChange. Bit 0x1 then refreshes every model-dependent view once requestRebind
        // schedules executeBindings.
        this.updateRegistration(0, model);
        this.seekModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(997);
        this.requestRebind();
    }
}
