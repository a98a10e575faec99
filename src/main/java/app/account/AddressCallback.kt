package app.account

import resources.Callback

/** Receives an address call's reply: the premise's sign-on data, the address matches, or the accounts at a phone number. */
fun interface AddressCallback : Callback<Any?>
