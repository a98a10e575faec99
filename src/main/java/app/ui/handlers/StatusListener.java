/*
 * Reacts to changes of property 210 or 212 by resetting the shared AutoPayCallback and, when the
 * current account is the one it tracks, reloading that account's autopay state.
 */
package app.ui.handlers;

import databinding.Observable;

import resources.AccountService;

public final class StatusListener extends Observable.Callback {
    public final AutoPayCallback callback;

    public StatusListener(AutoPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatusChanged(int source, Observable data) {
        if (source == 210 || source == 212) {
            this.callback.reset();
            AccountService userAccounts = callback.accountService;

            // The reset above still applies when no account is current; only the reload is
            // skipped.
            if (userAccounts.getCurrentAccount() == null)
                return;

            if (callback.isSameAccount(userAccounts.getCurrentAccount().id)) {
                callback.autoPayEnabled = false;
                callback.recordStep(465);

                callback.selectedAccountId = callback.accountService.getCurrentAccount().id;
                callback.pendingAccount = null;
                callback.loadAutoPay();
            }
        }
    }
}
