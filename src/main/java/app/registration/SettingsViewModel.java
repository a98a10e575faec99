/*
 * Bindable holder for an account summary, a profile, a list position, an ApiService and an enabled
 * flag.
 */
package app.registration;

import app.ui2.BaseListItem;

import models.AccountProfile;
import models.AccountSummary2;

import resources.ApiService;

public final class SettingsViewModel extends BaseListItem {
    public AccountSummary2 settings;
    public int position;
    public ApiService session;
    public AccountProfile profile;
    public boolean enabled;
}
