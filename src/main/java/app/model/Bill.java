package app.model;

import java.util.Date;

/** A payment of the legacy payment flow: the account it pays, the amount, the date and the wallet item; as a model.Bill it carries the method's codes for the error messages. */
public class Bill extends model.Bill implements java.io.Serializable {
    public String accountId;
    public double amount;
    public Date paymentDate;
    public String walletId;
    public WalletItem walletItem;

    public WalletItem getWalletItem() {
        return walletItem;
    }
}
