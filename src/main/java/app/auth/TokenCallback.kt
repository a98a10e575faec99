package app.auth

import resources.Callback

/** Receives the access token of a renewed sign-in. */
fun interface TokenCallback : Callback<String>
