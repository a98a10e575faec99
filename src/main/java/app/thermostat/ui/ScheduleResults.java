package app.thermostat.ui;

import java.util.ArrayList;
import java.util.List;

import common.Result;
import model.BillingInfo2;
import model.ScheduleEntry;
import model.ScheduleList;
import resources.Callback;

/** The Peak Rewards hub's replies. (They stand for merged classes' branches until those build.) */
public final class ScheduleResults {
    private ScheduleResults() {
    }

    /**
     * The premise's devices loaded into the hub; the first device is then selected, which loads its
     * schedule and the overrides. (The merged CallbackAdapter kind 8.)
     */
    public static final class SchedulesLoaded implements Callback<ScheduleList> {
        private final ScheduleListState state;

        public SchedulesLoaded(ScheduleListState state) {
            this.state = state;
        }

        @Override public void onResult(Result<ScheduleList> result) {
            state.loading = false;
            state.scheduleList = result.data;
            state.hasSchedule = result.data != null && !result.data.groups.isEmpty();
            state.notifyChange();
            if (state.hasSchedule) state.selectScheduleAt(state.selectedIndex);
        }
    }

    /** The selected device's schedule. (The merged ResponseHandler3 kind 10.) */
    public static final class ScheduleLoaded implements Callback<BillingInfo2> {
        private final ScheduleListState state;

        public ScheduleLoaded(ScheduleListState state) {
            this.state = state;
        }

        @Override public void onResult(Result<BillingInfo2> result) {
            state.scheduleInfo = result.data;
            state.refreshing = false;
            state.notifyPropertyChanged(495);
        }
    }

    /** The premise's overrides; none (FN-OVER-NOTFOUND) is no error. (The merged CallbackDispatcher kind 8.) */
    public static final class OverridesLoaded implements Callback<List<ScheduleEntry>> {
        private final ScheduleListState state;

        public OverridesLoaded(ScheduleListState state) {
            this.state = state;
        }

        @Override public void onResult(Result<List<ScheduleEntry>> result) {
            state.schedules = result.data != null ? result.data : new ArrayList<>();
            state.busy = false;
            state.notifyPropertyChanged(488);
            state.loading = false;
            state.notifyPropertyChanged(480);
            if (result.error != null && !result.error.getErrorCode().equalsIgnoreCase("FN-OVER-NOTFOUND")) state.hasError = true;
        }
    }
}
