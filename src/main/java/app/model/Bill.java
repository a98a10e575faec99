package app.model;

import java.util.Date;

/** A payment of the legacy payment flow: the account it pays, the amount, the date and the wallet item. */
public class Bill {
    public String accountId;
    public double amount;
    public Date paymentDate;
    public String walletId;
    public WalletItem walletItem;

    public WalletItem getWalletItem() {
        return walletItem;
    }
}
