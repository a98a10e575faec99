package model

/** The bank that a routing number names; empty when the number names none. */
class BankValidation {
    @JvmField var result: String? = null
}
