package model

/** The kind of payment method the provider's form adds: a card or a bank account. */
enum class PaymentType(val value: String) {
    TYPE_CARD("CC"),
    TYPE_BANK("ACH"),
}
