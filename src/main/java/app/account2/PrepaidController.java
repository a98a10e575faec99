/*
 * Drives the prepaid home card: it owns one PrepaidState and, on refresh, either copies the loaded
 * account limit into it or asks the account service to fetch details.
 */
package app.account2;

import app.home.HomeCardTypes;
import state.HomeViewState;
import resources.AccountService;

public final class PrepaidController extends HomeCardTypes {
    public final PrepaidState state = new PrepaidState();

    public PrepaidController() {

        this.cardType = CardType.Prepaid;
    }

    @Override
    public final Object getState() {
        return this.state;
    }

    @Override
    public final void refresh(boolean force) {
        PrepaidState prepaidState = this.state;
        AccountService accountManager = prepaidState.accountManager;
        // With no current account, refresh does nothing, even when force is true.
        if (accountManager.getAccount() == null) return;

        if (!force && accountManager.getAccount().details != null) {
            prepaidState.cachedLimit = accountManager.getAccount().details.limit;
            return;
        }

        accountManager.fetchDetails(accountManager.getAccount(), 0, new HomeViewState(2, prepaidState));
    }
}
