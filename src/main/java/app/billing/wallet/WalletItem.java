package app.billing.wallet;

import model.PaymentMethod;

import resources.ResourceProvider;

public final class WalletItem extends androidx.databinding.BaseObservable {
    public PaymentMethod card;
    public ResourceProvider source;

    public boolean isExpired,isDefault;
    public boolean canDelete;
    /** Whether the row is shown for choosing a method, where bank accounts are dimmed. */
    public boolean selectMode;

    public final String getDisplayLabel() {
        String num = this.card.getNumber();
        String label = this.card.getNickname();
        if (num != null && label != null) {
            // The nickname is hidden when it equals the last four characters of the number, for
            // example "1234" for a number ending in 1234.
            if (num.substring(num.length() - 4).equals(label)) {
                return "";
            }
        }
        return label;
    }

}
