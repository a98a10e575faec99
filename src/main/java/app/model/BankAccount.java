package app.model;

/** The bank account that pays AutoPay: the name on it, its type, routing number and account number. */
public class BankAccount implements java.io.Serializable {
    public String accountName;
    public String bankAccountType;
    public String routingNumber;
    public String bankAccountNumber;
}
