package app.ui.handlers;

import app.service.AccountService;

import databinding.Observable;

/**
 * Reloads the view model on change id 210 or 212. It switches to the current account only when
 * that account is present and valid.
 */
public final class AccountChangeCallback extends Observable.Callback {
    public final RefreshViewModel viewModel;

    public AccountChangeCallback(RefreshViewModel refreshViewModel) {
        super();
        this.viewModel = refreshViewModel;
    }

    @Override
    public final void onStateChanged(int i, Observable g) {
        if (i == 210 || i == 212) {
            RefreshViewModel refresh = this.viewModel;
            refresh.load();
            AccountService accountService = refresh.accountService;
            // With no current account, or an invalid one, load() still runs, but accountKey and
            // pendingAccount stay as they were.
            if (accountService.current() != null && refresh.isValidAccount(accountService.current().id)) {
                // needsRefresh is cleared and announced before the key switches and data loads.
                refresh.needsRefresh = false;
                refresh.notifyPropertyChanged(465);
                refresh.accountKey = accountService.current().id;
                refresh.pendingAccount = null;
                refresh.loadData();
            }
        }
    }
}
