package app.move.dialogs

/** Told by the zip-code check's reply (ActivityCallback) that the zip code entered was checked. */
fun interface ZipListener {
    fun onZipValidated(zipCode: String)
}
