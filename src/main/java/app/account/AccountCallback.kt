package app.account

import resources.Callback

/** Receives an account call's reply: the nickname change, the guest account lookup or the masked usernames. */
fun interface AccountCallback : Callback<Any?>
