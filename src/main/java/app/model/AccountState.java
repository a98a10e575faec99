package app.model;

import java.io.Serializable;
import java.time.ZonedDateTime;

/**
 * The outage status of one account's service, as the outage status reply gives it. The outage tab
 * shows it and hands it to the report screen, so it travels in an Intent.
 */
public class AccountState implements Serializable {
    public String accountNumber;
    public String maskedAccountNumber;
    public String contactHomeNumber;
    public String auid;
    public String maskedAddress;
    public String premiseNumber;
    /** When an outage was reported for the address; null when none is. */
    public String outageReported;
    public String status;
    public boolean isActive;
    public boolean isGasOnly;
    public boolean isAccountFinaled;
    public boolean notCutForNoPay = true;
    public boolean isSmartMeterStatus;
    public ZonedDateTime estimatedRestorationTime;
}
