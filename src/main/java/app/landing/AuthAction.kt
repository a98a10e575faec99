/*
 * Lists the actions as a closed set: four payload-free data objects, one data class carrying a
 * user name, and one carrying an optional service environment and project prefix.
 */
package app.landing

import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment

public sealed class AuthAction {
    public data object SignIn : AuthAction()

    public data object Register : AuthAction()

    public data object Skip : AuthAction()

    public data object ClearErrorMessage : AuthAction()

    public data class ImpersonateUser(public val username: String) : AuthAction()

    public data class UpdateConfig(public val serviceEnvironment: ServiceEnvironment? = null, public val projectPrefix: ProjectPrefix? = null) : AuthAction()
}
