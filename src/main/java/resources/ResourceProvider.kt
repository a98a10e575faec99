package resources

/** Strings of the app's resources, for code that has no context at hand. */
interface ResourceProvider {
    fun getString(id: Int, vararg formatArgs: Any?): String

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String

    /** The string with the given resource name, or "" when there is none. */
    fun getStringByName(resName: String, vararg formatArgs: Any): String
}
