package app.alerts;

import app.feature.AppUtils;
import account.Account;
import account.AccountDetails;
import account.EnrollRequest;
import account.Language;
import account.Premise;
import callbacks.ResultCallback;
import app.di.AppConfig;
import feature.AlertEvents;
import app.feature.AnalyticsLogger;
import app.feature.FeatureFlags;
import feature.OutageEvents;
import handlers.ResultHandler;
import app.settings.Opco;
import app.ui2.BaseListItem;
import resources.AccountService;
import resources.Callback;
import resources.OfferService;
import resources.PaperlessService;
import resources.ResourceProvider;
import common.Result;

import java.util.List;

/**
 * Keys are matched case-insensitively, and the first matching entry wins.
 */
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
    public List<EnrollRequest> preferences;
    public int selectionId;
    public Language language;

    public boolean canEnrollEmail;
    public boolean canEnrollSms;
    public boolean canEnrollPush;

    public boolean loadFailed;
    public boolean enrollOutageFromIntent;

    /**
     * Replaces the list and marks every loaded entry enabled. For the key B entry, a selection
     * from the server overrides selectionId, and a missing one is filled from it.
     */
    public static void onPreferencesLoaded(final AlertPreferencesPresenter presenter, final List<EnrollRequest> preferences) {
        presenter.preferences = preferences;
        for (final EnrollRequest r : preferences) {
            r.enabled = true;
            if (r.key.equalsIgnoreCase(presenter.getFeatureKeyB())) {
                if (r.selection != null) {
                    presenter.selectionId = r.selection;
                    // Every entry up to r is already enabled, so this check always passes here.
                    if (presenter.isPreferenceOn(presenter.getFeatureKeyB())) {
                        presenter.setInProgress(true);
                        presenter.markOfferShown();
                    }
                    presenter.notifyPropertyChanged(559);
                } else r.selection = presenter.selectionId;
            }
        }
        presenter.notifyPropertyChanged(52);
    }

    public static void refreshLoaded(final AlertPreferencesPresenter presenter) {
        presenter.notifyPropertyChanged(706);
    }

    /**
     * Returns false both when the preferences are not loaded yet and when the key is absent.
     */
    public boolean isPreferenceOn(final String key) {
        if (preferences == null) return false;
        for (final EnrollRequest r : preferences)
            if (r.key.equalsIgnoreCase(key)) return r.enabled;
        return false;
    }

    /**
     * Returns null when the preferences are not loaded or no key A entry exists.
     */
    public Integer getCurrentValue() {
        if (preferences != null) {
            final String key = getFeatureKeyA();
            for (final EnrollRequest p : preferences)
                if (p.key.equalsIgnoreCase(key)) return p.currentValue;
        }
        return null;
    }

    public String getFeatureKeyA() {
        return strings.getString(2132017449, profile.getOpco().code);
    }

    public String getFeatureKeyB() {
        return strings.getString(2132017452, profile.getOpco().code);
    }

    /**
     * Branches on the Opco ordinal, so reordering that enum changes the result. Flavor ordinals 1
     * and 2 also need outage eligibility.
     */
    public boolean isEnrollable() {
        if (settings == null || settings.account.isClosed) return false;
        final boolean hasEmail = settings.emailEligible || settings.smsEligible;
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

    /**
     * Flavor ordinal 2 never shows the option.
     */
    public boolean isOutageOptionVisible() {
        switch (AppConfig.flavor.ordinal()) {
            case 0:
            case 1:
                if (hasPushEligibility()) return true;
                if (settings != null && settings.paperlessEnabled) return true;
                if (settings != null && settings.paperlessEnrolled) return true;
                break;
            case 3:
                if (hasPushEligibility() && FeatureFlags.INSTANCE.getOutageOptionEnabled()) return true;
                break;
            case 4:
            case 5: if (isDplOrPepcoEligible() || hasPushEligibility()) return true; break;
        }
        return false;
    }

    public boolean hasPushEligibility() {
        switch (AppConfig.flavor.ordinal()) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5: return settings != null && settings.paperlessEligible;
        }
        return false;
    }

    /**
     * A missing premise, address or state throws and counts as not eligible. Only the first
     * premise is examined.
     */
    public boolean isDplOrPepcoEligible() {
        switch (AppConfig.flavor.ordinal()) {
            case 4:
                boolean inDelaware = false;
                try {
                    inDelaware = profile.getOpco() == Opco.DPL && ((Premise) profile.premises.get(0)).premiseDetails.address.state.equals("DE");
                } catch (Exception e) {
                    // fall through to the Maryland check
                }
                if (!inDelaware) {
                    try {
                        if (profile.getOpco() != Opco.DPL || !((Premise) profile.premises.get(0)).premiseDetails.address.state.equals("MD")) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                return settings != null && settings.outageEligible && settings.outageEnrolled;
            case 5:
                try {
                    // This flavor reads the premise from the account service's current account,
                    // not from profile.
                    if (profile.getOpco() != Opco.PEPCO || !((Premise) account.getCurrentAccount().premises.get(0)).premiseDetails.address.state.equals("MD")) {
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
        if (canEnrollEmail || canEnrollSms || canEnrollPush) {
            final Integer v = getCurrentValue();
            // A value that has not been set counts as valid. A set value must lie within 1 to
            // 10000 inclusive.
            return v == null || (v >= 1 && v <= 10000);
        }
        return false;
    }

    /**
     * The screen view is sent at most once for each presenter.
     */
    public void markOfferShown() {
        if (offerAvailable && !offerTracked) {
            offerTracked = true;
            AppUtils.sendScreenView("PrefCenterOffer");
        }
    }

    /**
     * Before sending, selectionId is copied into every enabled key B entry. preferences must be
     * non-null.
     */
    public void loadPreferences() {
        for (final EnrollRequest r : preferences)
            if (r.key.equalsIgnoreCase(getFeatureKeyB()) && r.enabled) {
                r.selection = selectionId;
            }
        loader.fetchPreferences(profile.getAccountId(), preferences,
                new Callback<List<EnrollRequest>>() {
                    @Override
                    public void onResult(final Result<List<EnrollRequest>> result) {
                        final AlertPreferencesPresenter presenter = AlertPreferencesPresenter.this;
                        if (result.isSuccess()) {
                            onPreferencesLoaded(presenter, result.data);
                            AnalyticsLogger.logEvent(AlertEvents.ALERTS, AlertEvents.Event.alert_preferences_complete);
                            if (presenter.enrollOutageFromIntent) {
                                AnalyticsLogger.logEvent(OutageEvents.OUTAGE, OutageEvents.Event.outage_enroll);
                                presenter.enrollOutageFromIntent = false;
                            }
                        } else presenter.setLoadFailed(true);
                        final Opco flavor = AppConfig.flavor;
                        if (flavor == Opco.PECO || flavor == Opco.COMED) {
                            if (presenter.canEnrollPush) {
                                // This key is read without the opco code. The push enrollment path
                                // uses settings, which must be non-null here.
                                if (presenter.isPreferenceOn(presenter.strings.getString(2132017443))) {
                                    presenter.enrollmentService.enroll(presenter.settings.account.accountId, presenter.settings.premise.address, new ResultHandler(6, presenter));
                                } else {
                                    presenter.enrollmentService.fetch(presenter.settings.account.accountId, new ResultCallback(6, presenter));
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
        for (final EnrollRequest p : preferences)
            if (p.key.equalsIgnoreCase(field)) {
                p.enabled = value;
                return;
            }
        final EnrollRequest e = new EnrollRequest();
        e.key = field;
        e.enabled = value;
        preferences.add(e);
        notifyPropertyChanged(922);
    }

    public void setSelectedValue(final Integer value) {
        markOfferShown();
        final String key = getFeatureKeyA();
        for (final EnrollRequest p : preferences)
            if (p.key.equalsIgnoreCase(key)) {
                p.currentValue = value;
                return;
            }
        final EnrollRequest req = new EnrollRequest();
        req.key = key;
        req.currentValue = value;
        preferences.add(req);
        notifyPropertyChanged(922);
    }

    public void setLanguage(final int id) {
        markOfferShown();
        // Id 1 selects Spanish. Any other id falls back to English.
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
        canEnrollEmail = value;
        notifyPropertyChanged(664);
        notifyPropertyChanged(922);
    }

    public void setLoadFailed(final boolean value) {
        loadFailed = value;
        notifyPropertyChanged(707);
    }

    public void toggleOption(final int index) {
        // index must be within toggles, or this throws.
        toggles[index] ^= true;
        notifyPropertyChanged(331);
    }
}
