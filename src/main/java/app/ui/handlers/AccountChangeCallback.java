/*
 * Reacts to account-related property changes on a RefreshViewModel. When the accounts property or
 * property 212 fires, it calls load(). If the session's feature then holds an account number the
 * model accepts, it clears needsRefresh, switches accountKey to that number, drops any pending
 * account and starts a data load.
 */
package app.ui.handlers;

import app.settings3.SessionCache;
import app.ui2.BaseScreenViewModel;

import androidx.databinding.Observable;

public final class AccountChangeCallback extends Observable.OnPropertyChangedCallback {
    public final RefreshViewModel viewModel;

    public AccountChangeCallback(RefreshViewModel refreshViewModel) {
        super();
        this.viewModel = refreshViewModel;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        if (propertyId == BaseScreenViewModel.ACCOUNTS || propertyId == 212) {
            RefreshViewModel refresh = this.viewModel;
            refresh.load();
            SessionCache accountService = refresh.session;
            // If the feature is null or its account number is rejected, only the load() above
            // takes effect.
            if (accountService.getFeature() != null && refresh.isValidAccount(accountService.getFeature().getAccountNumber())) {
                refresh.needsRefresh = false;
                refresh.notifyPropertyChanged(465);
                refresh.accountKey = accountService.getFeature().getAccountNumber();
                refresh.pendingAccount = null;
                refresh.loadData();
            }
        }
    }
}
