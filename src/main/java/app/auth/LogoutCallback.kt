package app.auth

import resources.Callback

/** Receives the end of signing out. */
fun interface LogoutCallback : Callback<Boolean>
