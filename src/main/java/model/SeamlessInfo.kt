package model

/**
 * The seamless-move answers the move request sends as its start payload: the dwelling and loan
 * answers, the credit-check consent and result, a double deposit, and the kind of seamless move.
 */
class SeamlessInfo {
    var resDwelling: String? = null
    var personalResLoanAccp: String? = null
    var consentCreditCheck: Boolean = false
    var creditCheckPassed: Boolean = false
    var doubleDeposit: Boolean = false
    var seamlessType: String? = null
}
