/*
 * Backs a screen that lists one account's thermostat schedules. Selecting a schedule by index
 * starts two ThermostatApi requests: one for that schedule's details and one for the devices. Both
 * results go to ScheduleResults callbacks that hold this object, and the busy and refreshing flags
 * with their notifications let bound views show progress. ScheduleAdapter shows one row per slot
 * of the selected group, with a status chosen from the slot and from the matching schedule entry.
 */
package app.thermostat.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.ui.binding.AdapterCyclingStatusBinding;
import app.ui2.BaseListItem;

import app.feature.AppUtils;

import model.Account;
import model.BillingInfo2;
import model.ScheduleEntry;
import model.ScheduleList;

import resources.ResourceProvider;
import resources.ThermostatApi;

public final class ScheduleListState extends BaseListItem {

    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("hh:mm aa", Locale.US);

    public ThermostatApi controller;

    public Account thermostat;
    public ResourceProvider scheduleService;

    public BillingInfo2 scheduleInfo;
    public ScheduleList scheduleList;
    public List<ScheduleEntry> schedules;

    public boolean editing;
    public boolean refreshing;
    public boolean busy;
    public boolean loading;
    public boolean saving;
    public boolean deleting;

    public int selectedIndex;
    public int selectedIndexCache;

    /** Set by the screen: the first load, whether Peak Rewards is on (1) or off (0), and whether devices are listed. */
    public boolean firstLoad;
    public int available;
    public boolean hasSchedule;
    /** The overrides could not be loaded. */
    public boolean hasError;

    public final void selectScheduleAt(int index) {
        // The index must be set first, because requestScheduleDetails reads the selected group
        // through it.
        selectedIndex = index;
        requestScheduleDetails();
        // busy is raised before the devices request starts; its OverridesLoaded callback receives
        // this object.
        busy = true;
        notifyPropertyChanged(488);
        ThermostatApi controller = this.controller;
        Account account = this.thermostat;
        controller.getDevices(account.accountNumber, account.premiseNumber, new ScheduleResults.OverridesLoaded(this));
        notifyPropertyChanged(766);
    }

    public final void requestScheduleDetails() {
        ScheduleList.Group cur = getSelectedSchedule();
        // No request is made when no schedule list is loaded yet, or when the group's category
        // contains "LCR". In both cases refreshing stays unchanged.
        if (cur != null && !cur.category.contains("LCR")) {
            refreshing = true;
            notifyPropertyChanged(495);
            ThermostatApi controller = this.controller;
            Account account = this.thermostat;
            controller.getSchedule(account.accountNumber, account.premiseNumber, cur.id, new ScheduleResults.ScheduleLoaded(this));
        }
    }

    /**
     * degrees is taken in Fahrenheit. When the API reports Celsius the value is converted, and the
     * int cast drops any fraction. alternate chooses between two string resources for each unit.
     */
    public final String formatSetpoint(int degrees, Context context, boolean alternate) {
        if(controller.isCelsius())
            return context.getString(alternate ? 2132017231 : 2132017940, String.valueOf((int) AppUtils.fahrenheitToCelsius(degrees)));
        else
            return context.getString(alternate ? 2132017234 : 2132018229, String.valueOf(degrees));
    }

    public final ScheduleList.Group getSelectedSchedule() {
        ScheduleList scheduleList = this.scheduleList;
        if (scheduleList != null)
            return scheduleList.groups.get(selectedIndex);
        return null;
    }

    public static final class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public final AdapterCyclingStatusBinding binding;

        public ScheduleViewHolder(AdapterCyclingStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ScheduleAdapter extends RecyclerView.Adapter {

        public final ScheduleList.Group schedule;
        public final List<ScheduleEntry> schedules;

        public ScheduleAdapter(ScheduleList.Group schedule, List<ScheduleEntry> schedules) {
            this.schedule = schedule;
            this.schedules = schedules;
        }

        @Override public int getItemCount() {
            // The row count comes from the group's slots, not from schedules, which is only
            // searched to pick a status.
            return schedule.slots.size();
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            AdapterCyclingStatusBinding binding = DataBindingUtil.inflate(inflater, 2131558479, null, false, null);
            return new ScheduleViewHolder(binding);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            ScheduleList.Slot slot = schedule.slots.get(position);
            scheduleViewHolder.binding.setTitle(slot.name);
            Context context = scheduleViewHolder.binding.getRoot().getContext();
            ScheduleEntry entry = null;

            // The search takes the first entry whose scheduleId equals the group id. It does not
            // depend on position, so every row matches the same entry.
            for (ScheduleEntry schedule : schedules) {
                if (schedule.scheduleId.equals(this.schedule.id)) {
                    entry = schedule;
                    break;
                }
            }

            // An active slot keeps this default unless the entry is missing or not active; an
            // inactive slot with an active entry also keeps it. For example, a slot in state
            // "active" with an entry in status "scheduled" gets 2132019201.
            int statusTextId = 2132019227;
            if (slot.state.equalsIgnoreCase("active")) {
                if (entry == null || !entry.status.equalsIgnoreCase("active")) {
                    statusTextId = 2132019201;
                }
            } else if (entry == null || !entry.status.equalsIgnoreCase("active")) {
                // An inactive slot with no active entry starts from this id. It switches to
                // 2132019214 when the entry is "scheduled" with a start date today and an end date
                // set. When the entry is absent or not scheduled, it switches when the slot's date
                // is today.
                statusTextId = 2132019215;
                if (entry != null && entry.status.equalsIgnoreCase("scheduled")) {
                    if (entry.startDate != null && DateUtils.isToday(entry.startDate.getTime()) && entry.endDate != null) {
                        statusTextId = 2132019214;
                    }
                } else if (slot.date != null && DateUtils.isToday(slot.date.getTime())) {
                    statusTextId = 2132019214;
                }
            }

            scheduleViewHolder.binding.setStatus(context.getString(statusTextId));
        }
    }
}
