package billing.types

/** Whether a payment was made for a consumer or a business account. */
enum class CustomerType {
    CONSUMER,
    BUSINESS
}
