package app.thermostat.ui;

import java.text.SimpleDateFormat;
import java.util.Locale;

import model.BillingInfo2;

import resources.AccountService;
import resources.ThermostatApi;

import app.ui2.BaseListItem;

public final class ScheduleEditState extends BaseListItem {

    /**
     * Locale.US keeps the AM/PM marker in English on any device. "h" gives no leading zero, so
     * 7:05 PM prints as "7:05 PM".
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm aa", Locale.US);

    public ThermostatApi controller;
    public AccountService scheduleSource;
    public BillingInfo2 thermostatRef;
    public BillingInfo2.PeriodModel startPeriod;
    public BillingInfo2.PeriodModel endPeriod;
    public BillingInfo2.PeriodModel overridePeriod;
    public boolean busy;
    public String scheduleName;
    public int selectedDay;
    /** The unit the temperatures show in (the schedule form's binding reads it). */
    public ThermostatApi unitSetting;
    /** A period shown but not edited; the form hides its bars. */
    public boolean readOnly;
    /** The device's mode, as the form's mode text reads it. */
    public int mode;
}
