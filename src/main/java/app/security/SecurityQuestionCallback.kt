package app.security

import resources.Callback

/** Receives the username that a security answer recovers. */
fun interface SecurityQuestionCallback : Callback<String>
