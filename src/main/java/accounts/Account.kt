package accounts

/**
 * A customer account as the payment confirmation reads it: only its standing ([Status]) is used,
 * to offer assistance programs to an account behind on its bills.
 */
class Account {
    /** An account's standing when it is behind on its bills. */
    sealed class Status {
        /** Part of the balance is past its due date. */
        data object PastDue : Status()

        /** Service is disconnected for non-payment. */
        data object Disconnected : Status()

        /** A final notice before disconnection was sent. */
        data object FinalNotice : Status()
    }
}
