/*
 * Holds the outage report screen's state and works out from it whether the meter check applies,
 * whether a report may be sent, and how to send it. isEligible and isReady feed canSubmit, which
 * also checks the phone number for most flavors. submit marks the report sent and pending before
 * passing it to settings. setBlocked announces a message when accessibility is on, then notifies
 * property 493.
 */
package app.ui.callbacks;

import android.telephony.PhoneNumberUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.di.AppConfig;
import app.feature.AppUtils;
import app.feature.FeatureFlags;
import app.settings.Opco;

import app.model.AccountState;
import model.AccountDetails;
import model.ContactInfo;
import model.Account;

import resources.Callback;
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity;

import resources.AccountService;
import resources.ResourceProvider;
import resources.SessionHolder;

import app.ui2.BaseListItem;

/**
 * Presenter state for the outage report screen.
 */
public final class ReportOutagePresenter extends BaseListItem {
  public SessionHolder settings;
  public AccountState config;
  public ContactInfo contact;
  public ResourceProvider strings;
  public AccountService session;
  public boolean isSubmitted;
  public boolean hasPending;
  public boolean isVerified;
  public boolean isBlocked;
  public boolean hasContact;
  public boolean isRestricted;
  public AccessibilityManager accessibilityManager;

  public AccountDetails getSessionConfig() {
    AccountService svc = this.session;
    // Returns null when there is no current account, so callers must accept a null result.
    if (svc.getCurrentAccount() == null) {
      return null;
    }
    return svc.getCurrentAccount().details;
  }

  public boolean isEligible() {
    app.settings.Opco brand = AppConfig.flavor;
    // For this flavor the restricted flag is ignored; the feature flag must be on and the account
    // active and not finaled.
    if (brand == app.settings.Opco.ACE) {
      if (!FeatureFlags.INSTANCE.isACEAMI()) {
        return false;
      }
      AccountState cf = this.config;
      if (cf.isActive && !cf.isAccountFinaled) {
        return true;
      }
      return false;
    }
    // For other flavors a restricted session disqualifies, except for the two flavors named here,
    // which then face the same active, not-finaled rule.
    if (this.isRestricted && brand != app.settings.Opco.DPL && brand != app.settings.Opco.PEPCO) {
      return false;
    }
    AccountState cf2 = this.config;
    if (!cf2.isActive || cf2.isAccountFinaled) {
      return false;
    }
    return true;
  }

  public boolean isReady() {
    // Needs contact info plus either no submission yet or one still pending; submitted with
    // hasPending false gives false.
    return this.hasContact && (!this.isSubmitted || this.hasPending);
  }

  public boolean canSubmit() {
    // A null config refuses before any other field is read.
    if (this.config == null) {
      return false;
    }
    if (this.isBlocked) {
      return false;
    }
    boolean ok;
    // These flavors skip the phone check; all others need a number of exactly 10 characters after
    // separators are stripped.
    if (AppUtils.isAceDplPepco()) {
      ok = true;
    } else {
      String phone = this.contact.phoneNumber;
      ok = phone != null && PhoneNumberUtils.stripSeparators(phone).length() == 10;
    }
    // With no outage reported, only the phone rule decides.
    if (this.config.outageReported == null) {
      return ok;
    }
    // With an outage reported, an eligible account that is ready but not verified is refused even
    // with a valid number.
    if (isEligible() && (isReady() || this.isBlocked) && !this.isVerified) {
      return false;
    }
    return ok;
  }

  /**
   * Whether the meter of the outage's account is to be checked before the report: an eligible
   * account whose outage is not reported yet.
   */
  public boolean checkIfEligible() {
    return isEligible() && !isSubmitted;
  }

  /**
   * Sends the report for the outage's account, signed in or as a guest when restricted.
   */
  public void submit(Callback<ReportOutageTransactionEntity> callback) {
    // After both flags are set, isReady depends on hasContact alone and checkIfEligible returns
    // false.
    this.isSubmitted = true;
    this.hasPending = true;
    // Both branches send a contact that carries the config's auid.
    contact.auid = config.auid;
    if (this.isRestricted) {
      // The restricted path sends the account number and the contact's premise id directly, with
      // no Account object.
      settings.submitOutageReportForAccount(config.accountNumber, contact.premiseId, contact, callback);
    } else {
      // The report is for the account whose outage status the screen shows.
      Account account = new Account();
      account.accountNumber = config.accountNumber;
      settings.submitOutageReport(account, contact, callback);
    }
  }

  public void setBlocked(boolean blocked) {
    this.isBlocked = blocked;
    Object[] emptyArgs = new Object[0];
    String msg = this.strings.getString(2132018544, emptyArgs);
    AccessibilityManager acc = this.accessibilityManager;
    // The announcement is sent only while accessibility is enabled; the property notification
    // below runs either way.
    if (acc.isEnabled()) {
      AccessibilityEvent ev = AccessibilityEvent.obtain();
      ev.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
      ev.setClassName(ReportOutagePresenter.class.getName());
      ev.setPackageName("com.example.mobile");
      ev.getText().add(msg);
      acc.sendAccessibilityEvent(ev);
    }
    this.notifyPropertyChanged(493);
  }
}
