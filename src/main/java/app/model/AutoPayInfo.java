package app.model;

/**
 * The account's AutoPay agreement in the legacy screens: the wallet item or bank account that
 * pays, the amount rule (up to {@link #amount} or the amount due) and the date rule (on the due
 * date or {@link #paymentDaysBeforeDue} days before it). The settings form reads the rules by
 * ordinal: 1 is the amount up to a limit, and the days before the due date.
 */
public class AutoPayInfo implements java.io.Serializable {
    public enum AmountType { amountDue, uptoAmount }

    public enum PaymentDateType { dueDate, beforeDueDate }

    public String status;
    public String confirmationNumber;
    public String walletItemId;
    public String maskedAccountNumber;
    public AmountType amountType = AmountType.amountDue;
    public double amount;
    public PaymentDateType paymentDateType = PaymentDateType.dueDate;
    public int paymentDaysBeforeDue;
    public BankAccount bankDetails = new BankAccount();
    /** Why AutoPay is ended (BGE asks it on this form). */
    public String unenrollReason;
}
