package app.release

import resources.Callback

/** Receives the reply to a release-of-information change. */
fun interface ReleaseInfoCallback : Callback<Any>
