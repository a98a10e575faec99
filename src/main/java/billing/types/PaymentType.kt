package billing.types

/** The program a payment belongs to. */
enum class PaymentType {
    PAYMENT_TYPE_NONE,
    PAYMENT_TYPE_AUTOPAY,
    PAYMENT_TYPE_FUELFUND
}
