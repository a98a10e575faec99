package app.account.model

/**
 * The Choice IDs of an account (the numbers a customer gives a competitive supplier to enroll):
 * [name] is the electric one and [number] the gas one; null or empty when the account has none.
 */
class AccountDetails(@JvmField val name: String?, @JvmField val number: String?)
