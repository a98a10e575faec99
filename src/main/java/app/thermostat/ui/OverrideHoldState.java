/*
 * Holds the state of one thermostat hold for a data-bound view. It keeps the API handle, the
 * account read from AccountService at construction and a label. It also keeps the hold's timing
 * and its start and end entries, which callbacks such as CancelOverrideCallback change.
 */
package app.thermostat.ui;

import java.util.Calendar;

import model.Account;
import model.ScheduleEntry;

import resources.AccountService;
import resources.ThermostatApi;

import app.ui2.BaseListItem;

public final class OverrideHoldState extends BaseListItem {

    public final ThermostatApi controller;
    public final Account thermostat;

    public boolean holdActive;
    public Calendar holdEndTime;

    public final String holdLabel;
    public boolean holdPermanent;
    public ScheduleEntry startHold;
    public ScheduleEntry endHold;

    public OverrideHoldState(ThermostatApi presenter, AccountService thermostats, String holdLabel) {
        this.controller = presenter;
        this.holdLabel = holdLabel;
        this.thermostat = thermostats.getAccount();
    }
}
