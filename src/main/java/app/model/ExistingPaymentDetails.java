package app.model;

/** The scheduled payment that a legacy payment edits, as it stands: its confirmation number, amount and masked number. */
public class ExistingPaymentDetails implements java.io.Serializable {
    public String confirmationNumber;
    public double amount;
    public String maskedAccountNumber;

    public double getAmount() {
        return amount;
    }
}
