package app.common

/** That an AutoPay request (start, change or end) went through: its reply carried the transaction. */
object AutoPayResult
