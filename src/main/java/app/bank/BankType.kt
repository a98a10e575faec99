package app.bank

/** The kind of bank account AutoPay draws from. */
enum class BankType { Checking, Savings }
