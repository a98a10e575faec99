package app.feature

/** What differs between the operating companies in the legacy screens. */
object OpcoFeatures {
    /**
     * Whether a paperless enrollment is followed by a separate confirmation message. None of this
     * build's companies sends one: the enrollment's reply carries its confirmation number.
     */
    @JvmStatic
    fun hasEnrollConfirmation(): Boolean = false
}
