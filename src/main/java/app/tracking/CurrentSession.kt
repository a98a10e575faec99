package app.tracking

/** The signed-in session that the app tracks; cleared (set to null) when the user's data is dropped. */
object CurrentSession {
    @Volatile
    var session: Any? = null
        private set

    fun update(session: Any?) {
        this.session = session
    }
}
