/*
 * A dialog fragment for choosing a time of day in 15-minute steps, between optional limits.
 * onCreateView inflates the binding, attaches a new TimePickerViewModel and fills in its limits
 * and starting time from the arguments. Done dismisses the dialog and stores the chosen time as
 * the start of the end period in the ScheduleEditState held by callback. requireArguments throws
 * for a fragment created without arguments, and callback must be set before Done is tapped or the
 * time is not delivered.
 */
package app.dashboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.draratix.mobile.R;

import java.util.Calendar;
import java.util.Date;

import app.billing.autopay.ResponseHandler3;
import app.thermostat.ui.ScheduleEditState;
import app.ui.binding.TimePickerBaseBinding;

public class TimePickerFragment extends DialogFragment {
    public TimePickerFragment() {
        this.binding = null;
        this.callback = null;
    }

    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        // The limits and the time shown come in the arguments.
        Bundle args = requireArguments();
        binding = DataBindingUtil.inflate(inflater, R.layout.time_picker_fragment, container, false);
        binding.setViewModel(new TimePickerViewModel());
        binding.setOnDoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; the result is still written afterwards from the
                // view model.
                dismiss();
                if(callback != null) {
                    TimePickerViewModel viewModel = binding.viewModel;
                    // Starts from the current moment, so the date and seconds come from the time
                    // of the tap; only the hour of day (field 11) and the minute (field 12) are
                    // replaced. For example, hour 9 with clamped index 2 gives 09:30 today.
                    Calendar selected = Calendar.getInstance();
                    selected.set(11, viewModel.hour);
                    // getClampedMinute returns an index, which is multiplied back into minutes
                    // here.
                    selected.set(12, viewModel.getClampedMinute() * viewModel.minuteInterval);
                    Date time = selected.getTime();
                    // callback.target must be a ScheduleEditState or the cast throws.
                    ScheduleEditState state = (ScheduleEditState)callback.target;
                    if (time != null) {
                        state.endPeriod.startTime = time;
                        state.notifyPropertyChanged(650);
                    }
                }
            }
        });

        binding.setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callback != null) {
                    ((ScheduleEditState)callback.target).getClass();
                }
            }
        });


        // The low limit moves the earliest selectable time 15 minutes later: 08:00 gives minHour 8
        // and minMinute 15. add carries across the hour, so 23:50 gives minHour 0 and minMinute 5.
        // All three blocks reuse cal, and each setTime replaces the previous value.
        if(args.containsKey("com.draratix.mobile.fragment.LOW_LIMIT")) {
            Date receivedLow =  (Date)args.getSerializable("com.draratix.mobile.fragment.LOW_LIMIT");
            cal.setTime( receivedLow);
            cal.add(12, 15);
            TimePickerViewModel viewModel = binding.viewModel;
            viewModel.minHour = cal.get(11);
            viewModel.minMinute = cal.get(12);
            viewModel.notifyPropertyChanged(403);
        }

        // The high limit moves the latest selectable time 15 minutes earlier: 17:00 gives maxHour
        // 16 and maxMinute 45.
        if(args.containsKey("com.draratix.mobile.fragment.HIGH_LIMIT")) {
            Date receivedHigh = (Date) args.getSerializable("com.draratix.mobile.fragment.HIGH_LIMIT");
            cal.setTime(receivedHigh);
            cal.add(12, -15);
            TimePickerViewModel viewModel = binding.viewModel;
            viewModel.maxHour = cal.get(11);
            viewModel.maxMinute = cal.get(12);
            viewModel.notifyPropertyChanged(403);
        }

        if(args.containsKey("com.draratix.mobile.fragment.NOW")) {
            Date receivedNow = (Date) args.getSerializable("com.draratix.mobile.fragment.NOW");
            cal.setTime(receivedNow );
            TimePickerViewModel viewModel = binding.viewModel;
            viewModel.hour = cal.get(11);
            viewModel.notifyPropertyChanged(403);
            // Integer division rounds the starting minute down to a step: 10:37 shows hour 10 and
            // index 2, which is 10:30.
            viewModel.minuteIndex = cal.get(12) / viewModel.minuteInterval;
            viewModel.notifyPropertyChanged(533);
            viewModel.notifyPropertyChanged(403);
        }


        return this.binding.getRoot();
    }

    /**
     * Null until onCreateView. The click listeners read it when clicked, so it is set by then.
     */
    public TimePickerBaseBinding binding;
    public ResponseHandler3 callback;
}
