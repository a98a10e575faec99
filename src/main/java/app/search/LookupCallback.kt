package app.search

import resources.Callback

/** Receives a lookup's reply: the ZIP check, the street names, or the sent verification code. */
fun interface LookupCallback : Callback<Any?>
