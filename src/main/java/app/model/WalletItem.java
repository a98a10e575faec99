package app.model;

/**
 * The wallet item that pays a legacy payment: its id and masked number, whether it is new to the
 * wallet, and its category code (1 a bank account, 2 a card).
 */
public class WalletItem implements java.io.Serializable {
    public String walletItemId;
    public String maskedAccountNumber;
    public boolean isNew;
    public int categoryCode;

    public String getWalletItemId() {
        return walletItemId;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getCategoryCode() {
        return categoryCode;
    }
}
