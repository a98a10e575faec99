package app.settings

/**
 * The B2C policies of the sign-in pages.
 *
 * @property policyName the policy's name without project prefix
 */
enum class B2CPolicy(val policyName: String) {
    SIGN_IN("SignIn"),
    REGISTER("SignUp"),
    RESET_PASSWORD("PasswordReset"),
    PROFILE_EDIT("ProfileEdit");

    /** The policy id for the given project prefix, as the authorize and token paths take it. */
    fun policy(prefix: ProjectPrefix): String = "B2C_1A_" + prefix.prefix + policyName
}
