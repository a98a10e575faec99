/*
 * A Predicate over WalletItem objects that compares each candidate with the view model's
 * selectedItem, read when test runs.
 */
package app.payment;

import app.model.WalletItem;
import java.util.function.Predicate;

// Matches wallet items whose key and index equal those of the view model's selected item.
public final class WalletCardFilter implements Predicate {

    public final PaymentViewModel activity;

    public WalletCardFilter(PaymentViewModel activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Object wallet) {
        WalletItem user = (WalletItem) wallet;

        // selectedItem and its key must be non-null. A null candidate key just gives false.
        WalletItem savedCard = this.activity.selectedItem;
        String savedKey = savedCard.getKey();
        String candidateKey = user.getKey();

        if (savedKey.equals(candidateKey)) {
            int savedIndex = savedCard.index;
            int candidateIndex = user.index;

            // Equal keys are not enough: with index 0 against index 1, the test still returns
            // false.
            if (savedIndex == candidateIndex) {
                return true;
            }
        }

        return false;
    }
}
