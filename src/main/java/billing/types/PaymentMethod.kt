package billing.types

/** How a payment was made. */
enum class PaymentMethod {
    PAYMENT_METHOD_OTHER,
    PAYMENT_METHOD_AMEX,
    PAYMENT_METHOD_VISA,
    PAYMENT_METHOD_DISCOVER,
    PAYMENT_METHOD_MASTERCARD,
    PAYMENT_METHOD_ACH
}
