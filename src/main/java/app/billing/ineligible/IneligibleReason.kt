package app.billing.ineligible

/** Why an account can't enroll in budget billing; OTHER is the general reason. */
enum class IneligibleReason {
    LARGE_COMMERCIAL,
    SMALL_COMMERCIAL,
    PAST_DUE,
    FINALED,
    NEW_ACCOUNT,
    NEM,
    OTHER
}
