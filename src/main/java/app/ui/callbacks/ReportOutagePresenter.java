package app.ui.callbacks;

import R9.j_2;

import android.telephony.PhoneNumberUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.di.AppConfig;
import app.feature.AppUtils;
import app.feature.FeatureFlags;
import app.settings.Opco;

import models.AccountDetails;
import models.AccountState;
import models.ContactInfo;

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

  /**
   * Returns null when the session has no account.
   */
  public AccountDetails getSessionConfig() {
    AccountService svc = this.session;
    if (svc.getAccount() == null) {
      return null;
    }
    return svc.getAccount().details;
  }

  /**
   * ACE depends on its feature flag plus account state; other brands depend on account state and
   * the restriction flag.
   */
  public boolean isEligible() {
    app.settings.Opco brand = AppConfig.flavor;
    if (brand == app.settings.Opco.ACE) {
      FeatureFlags ff = app.feature.FeatureFlags.instance;
      ff.getClass();
      j_2<Object> property = FeatureFlags.delegates[13];
      // When the ACE flag is off, ACE is never eligible, whatever the account state.
      if (!((Boolean) FeatureFlags.aceFeatureFlag.getValue(ff, property))) {
        return false;
      }
      AccountState cf = this.config;
      if (cf.active && !cf.locked) {
        return true;
      }
      return false;
    }
    // The restriction flag is ignored for DPL and PEPCO.
    if (this.isRestricted && brand != app.settings.Opco.DPL && brand != app.settings.Opco.PEPCO) {
      return false;
    }
    AccountState cf2 = this.config;
    if (!cf2.active || cf2.locked) {
      return false;
    }
    return true;
  }

  /**
   * Requires contact info, and then either no prior submission or a submission still pending.
   */
  public boolean isReady() {
    return this.hasContact && (!this.isSubmitted || this.hasPending);
  }

  /**
   * A null config or a blocked state always refuses submission.
   */
  public boolean canSubmit() {
    if (this.config == null) {
      return false;
    }
    if (this.isBlocked) {
      return false;
    }
    boolean ok;
    // ACE, DPL and PEPCO skip the phone check; other brands need exactly 10 digits after
    // separators are stripped.
    if (AppUtils.isAceDplPepco()) {
      ok = true;
    } else {
      String phone = this.contact.phoneNumber;
      ok = phone != null && PhoneNumberUtils.stripSeparators(phone).length() == 10;
    }
    // Without an outage on the account, only the phone check decides.
    if (this.config.outage == null) {
      return ok;
    }
    // An eligible, ready but unverified state refuses submission even when the phone check passes.
    if (isEligible() && (isReady() || this.isBlocked) && !this.isVerified) {
      return false;
    }
    return ok;
  }

  /**
   * The flag is set before the change is announced and notified.
   */
  public void setBlocked(boolean blocked) {
    this.isBlocked = blocked;
    Object[] emptyArgs = new Object[0];
    String msg = this.strings.getString(2132018544, emptyArgs);
    AccessibilityManager acc = this.accessibilityManager;
    // The announcement is sent only while accessibility is enabled; notification happens either
    // way.
    if (acc.isEnabled()) {
      AccessibilityEvent ev = AccessibilityEvent.obtain();
      ev.setEventType(16384);
      ev.setClassName(ReportOutagePresenter.class.getName());
      ev.setPackageName("com.example.mobile");
      ev.getText().add(msg);
      acc.sendAccessibilityEvent(ev);
    }
    this.notifyPropertyChanged(493);
  }
}
