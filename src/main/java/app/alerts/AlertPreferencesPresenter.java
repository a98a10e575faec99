/*
 * Holds the state behind the alert preferences screen and saves it. A list of AlertSetting
 * entries, matched case-insensitively by programName, keeps each option's on/off state and its
 * threshold or days-prior value. setPreference and setSelectedValue edit that list in place and
 * notify bound views by property id. loadPreferences writes selectionId back, saves the list
 * through the paperless service, and re-applies the returned list with onPreferencesLoaded. For
 * PECO and ComEd it then changes the email-bill subscription before notifying 706. The eligibility
 * methods read the account details and AppConfig.flavor to decide what shows.
 */
package app.alerts;

import app.feature.AppUtils;
import model.Account;
import model.AccountDetails;
import app.model.AlertSetting;
import model.Language;
import app.di.AppConfig;
import feature.AlertEvents;
import app.feature.AnalyticsLogger;
import app.feature.FeatureFlags;
import feature.OutageEvents;
import app.settings.Opco;
import app.ui2.BaseListItem;
import resources.AccountService;
import resources.Callback;
import resources.OfferService;
import resources.PaperlessService;
import resources.ResourceProvider;
import common.Result;

import java.util.List;

public final class AlertPreferencesPresenter extends BaseListItem {
    public PaperlessService loader;
    public AccountService account;
    public OfferService enrollmentService;
    public ResourceProvider strings;
    public Account profile;
    public AccountDetails settings;

    public boolean loading;
    public boolean offerAvailable;
    public boolean offerTracked;
    public boolean[] toggles;
    public boolean pending;
    public List<AlertSetting> preferences;
    public int selectionId;
    public Language language;

    public boolean canEnrollEmail;
    public boolean canEnrollSms;
    public boolean canEnrollPush;

    public boolean loadFailed;
    /** Whether this device lets the app post notifications (read on every resume); the screen's summary hides when it does. */
    public boolean notificationsEnabled;
    public boolean enrollOutageFromIntent;

    /**
     * Replaces the list with the returned one and marks every entry active. For the key B entry, a
     * stored daysPrior becomes selectionId and notifies 559. A missing daysPrior is filled from
     * selectionId; for example, selectionId 3 and a null daysPrior give daysPrior 3.
     */
    public static void onPreferencesLoaded(final AlertPreferencesPresenter presenter, final List<AlertSetting> preferences) {
        presenter.preferences = preferences;
        for (final AlertSetting r : preferences) {
            r.isActive = true;
            if (r.programName.equalsIgnoreCase(presenter.getFeatureKeyB())) {
                if (r.daysPrior != null) {
                    presenter.selectionId = r.daysPrior;
                    if (presenter.isPreferenceOn(presenter.getFeatureKeyB())) {
                        presenter.setInProgress(true);
                        presenter.markOfferShown();
                    }
                    presenter.notifyPropertyChanged(559);
                } else r.daysPrior = presenter.selectionId;
            }
        }
        presenter.notifyPropertyChanged(52);
    }

    public static void refreshLoaded(final AlertPreferencesPresenter presenter) {
        presenter.notifyPropertyChanged(706);
    }

    public boolean isPreferenceOn(final String key) {
        // preferences is null until the first load. A key with no entry also reads as off.
        if (preferences == null) return false;
        for (final AlertSetting r : preferences)
            if (r.programName.equalsIgnoreCase(key)) return r.isActive;
        return false;
    }

    public Integer getCurrentValue() {
        if (preferences != null) {
            final String key = getFeatureKeyA();
            // Returns the first matching entry's threshold, which may itself be null.
            for (final AlertSetting p : preferences)
                if (p.programName.equalsIgnoreCase(key)) return p.alertThreshold;
        }
        return null;
    }

    public String getFeatureKeyA() {
        // Both keys are a string resource formatted with the account's opco code, so profile must
        // be set before either is called.
        return strings.getString(2132017449, profile.getOpco().code);
    }

    public String getFeatureKeyB() {
        return strings.getString(2132017452, profile.getOpco().code);
    }

    public boolean isEnrollable() {
        // A closed account or missing details never qualifies; email or SMS eligibility both count
        // as hasEmail.
        if (settings == null || settings.isClosed) return false;
        final boolean hasEmail = settings.emailEligible || settings.smsEligible;
        // Ordinals 1 and 2 also need outage eligibility; any ordinal outside 0 to 5 gives false.
        switch (AppConfig.flavor.ordinal()) {
            case 0:
            case 3:
            case 4:
            case 5: return hasEmail;
            case 1:
            case 2: return settings.outageEligible && hasEmail;
        }
        return false;
    }

    public boolean isOutageOptionVisible() {
        switch (AppConfig.flavor.ordinal()) {
            case 0:
            case 1:
                // For ordinals 0 and 1, push eligibility, general eligibility or an existing
                // enrollment each suffices.
                if (hasPushEligibility()) return true;
                if (settings != null && settings.eligible) return true;
                if (settings != null && settings.enrolled) return true;
                break;
            case 3:
                if (hasPushEligibility() && FeatureFlags.INSTANCE.isACEAMI()) return true;
                break;
            case 4:
            case 5: if (isDplOrPepcoEligible() || hasPushEligibility()) return true; break;
        }
        return false;
    }

    public boolean hasPushEligibility() {
        // Ordinal 2 and any unlisted ordinal report no push eligibility.
        switch (AppConfig.flavor.ordinal()) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5: return settings != null && settings.eligible;
        }
        return false;
    }

    public boolean isDplOrPepcoEligible() {
        switch (AppConfig.flavor.ordinal()) {
            case 4:
                boolean inDelaware = false;
                try {
                    // A missing premise, an empty address list or a null state throws here and
                    // counts as no match.
                    inDelaware = profile.getOpco() == Opco.DPL && profile.premise.addresses.get(0).detail.state.equals("DE");
                } catch (Exception e) {
                    // fall through to the Maryland check
                }
                if (!inDelaware) {
                    try {
                        if (profile.getOpco() != Opco.DPL || !profile.premise.addresses.get(0).detail.state.equals("MD")) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                // The state test only gates; the result also needs both outage eligibility and
                // enrollment.
                return settings != null && settings.outageEligible && settings.outageEnrolled;
            case 5:
                try {
                    // Unlike ordinal 4, the state here is read from the account service's current
                    // account rather than from profile.
                    if (profile.getOpco() != Opco.PEPCO || !account.getCurrentAccount().premise.addresses.get(0).detail.state.equals("MD")) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                return settings != null && settings.outageEligible && settings.outageEnrolled;
        }
        return false;
    }

    public boolean isValidSelection() {
        // Example: with any enroll flag set, a threshold of null, 1 or 10000 passes, and 0 or
        // 10001 fails; with no flag set the result is false.
        if (canEnrollEmail || canEnrollSms || canEnrollPush) {
            final Integer v = getCurrentValue();
            return v == null || (v >= 1 && v <= 10000);
        }
        return false;
    }

    public void markOfferShown() {
        // offerTracked is only set here, so the screen view is sent at most once per presenter,
        // and only when offerAvailable.
        if (offerAvailable && !offerTracked) {
            offerTracked = true;
            AppUtils.sendScreenView("PrefCenterOffer");
        }
    }

    public void loadPreferences() {
        // Copies selectionId into the active key B entries before the save so the chosen value is
        // sent; preferences must be non-null.
        for (final AlertSetting r : preferences)
            if (r.programName.equalsIgnoreCase(getFeatureKeyB()) && r.isActive) {
                r.daysPrior = selectionId;
            }
        loader.saveAlertPreferences(profile.getAccountId(), preferences,
                new Callback<List<AlertSetting>>() {
                    @Override
                    public void onResult(final Result<List<AlertSetting>> result) {
                        final AlertPreferencesPresenter presenter = AlertPreferencesPresenter.this;
                        if (result.isSuccess()) {
                            // The returned list replaces the local one. enrollOutageFromIntent is
                            // cleared after its event is logged, so the outage event fires once
                            // per switch-on.
                            onPreferencesLoaded(presenter, result.data);
                            AnalyticsLogger.logEvent(AlertEvents.ALERTS, AlertEvents.Event.alert_preferences_complete);
                            if (presenter.enrollOutageFromIntent) {
                                AnalyticsLogger.logEvent(OutageEvents.OUTAGE, OutageEvents.Event.outage_enroll);
                                presenter.enrollOutageFromIntent = false;
                            }
                        } else presenter.setLoadFailed(true);
                        // Only PECO and ComEd with canEnrollPush run the email-bill change. Every
                        // other path notifies 706 at once, even after a failed save.
                        final Opco flavor = AppConfig.flavor;
                        if (flavor == Opco.PECO || flavor == Opco.COMED) {
                            if (presenter.canEnrollPush) {
                                // This key is read without the opco code. The push enrollment path
                                // uses settings, which must be non-null here.
                                // handlers.ResultHandler and callbacks.ResultCallback kind 6 (merged, not built): the
                                // paperless change ends the save.
                                Callback<Object> saved = paperless -> { if (!paperless.isSuccess()) presenter.setLoadFailed(true); refreshLoaded(presenter); };
                                if (presenter.isPreferenceOn(presenter.strings.getString(2132017443))) {
                                    presenter.enrollmentService.subscribeToEmailBills(presenter.profile.accountNumber, presenter.settings.emailAddress, saved);
                                } else {
                                    presenter.enrollmentService.unsubscribeFromEmailBills(presenter.profile.accountNumber, saved);
                                }
                            } else {
                                presenter.notifyPropertyChanged(706);
                            }
                        } else {
                            refreshLoaded(presenter);
                        }
                    }
                });
    }

    /**
     * Updating an existing entry returns early without notifyPropertyChanged(922). Only a newly added entry
     * notifies.
     */
    public void setPreference(final String field, final boolean value) {
        markOfferShown();
        // preferences must be non-null. The first case-insensitive match is updated; a new entry
        // is appended only when none exists.
        for (final AlertSetting p : preferences)
            if (p.programName.equalsIgnoreCase(field)) {
                p.isActive = value;
                return;
            }
        final AlertSetting e = new AlertSetting();
        e.programName = field;
        e.isActive = value;
        preferences.add(e);
        notifyPropertyChanged(922);
    }

    public void setSelectedValue(final Integer value) {
        markOfferShown();
        // Works like setPreference but on key A's threshold; null clears the threshold, as the
        // threshold switch does when turned off.
        final String key = getFeatureKeyA();
        for (final AlertSetting p : preferences)
            if (p.programName.equalsIgnoreCase(key)) {
                p.alertThreshold = value;
                return;
            }
        final AlertSetting req = new AlertSetting();
        req.programName = key;
        req.alertThreshold = value;
        preferences.add(req);
        notifyPropertyChanged(922);
    }

    public void setLanguage(final int id) {
        markOfferShown();
        // Only id 1 selects Spanish; every other id, including 0, selects English.
        language = id != 1 ? Language.English : Language.Spanish;
        notifyPropertyChanged(468);
        notifyPropertyChanged(922);
    }

    public void setLoading(final boolean value) {
        loading = value;
        notifyPropertyChanged(480);
        notifyPropertyChanged(306);
        notifyPropertyChanged(806);
    }

    public void setInProgress(final boolean value) {
        // The flag written is canEnrollEmail, which isValidSelection reads. Each switch handler
        // calls this before changing a preference.
        canEnrollEmail = value;
        notifyPropertyChanged(664);
        notifyPropertyChanged(922);
    }

    public void setLoadFailed(final boolean value) {
        loadFailed = value;
        notifyPropertyChanged(707);
    }

    /** The alert cards (daily summary, payment reminder) show for an account that may enroll in alerts. */
    public boolean isCardsEnabled() {
        return isEnrollable();
    }

    /** The push options show for an account that may get push alerts. */
    public boolean isPushOrBoth() {
        return hasPushEligibility();
    }

    public void toggleOption(final int index) {
        // XOR with true flips the flag. toggles must be allocated first, and an index outside it
        // throws ArrayIndexOutOfBoundsException.
        toggles[index] ^= true;
        notifyPropertyChanged(331);
    }
}
