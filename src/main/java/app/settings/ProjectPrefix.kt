package app.settings

/**
 * The project prefix of the sign-in policies; stored by name in the app's preferences.
 *
 * @property prefix the text put in front of a policy name
 */
enum class ProjectPrefix(val prefix: String) {
    NONE("")
}
