/*
 * Holds the prepaid card's data: the account service taken from the application's service factory
 * and the last known account limit.
 */
package app.account2;

import app.home.HomeAction;
import com.draratix.mobile.DraratixMobileApplication;
import resources.AccountService;

public final class PrepaidState extends HomeAction {
    public final AccountService accountManager = DraratixMobileApplication.getServiceFactory().getUserManager();
    /**
     * Keeps 2 unless the constructor finds loaded account details.
     */
    public int cachedLimit = 2;

    public PrepaidState() {

        if (this.accountManager.getAccount() != null && this.accountManager.getAccount().details != null) {
            this.cachedLimit = this.accountManager.getAccount().details.limit;
        }
    }
}
