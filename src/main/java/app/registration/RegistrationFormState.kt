/*
 * Holds one registration form's input values with an error text for each field, plus flags for
 * criteria visibility and primary account, as a list item.
 */
package app.registration

import app.ui2.BaseListItem
import kotlin.properties.Delegates

class RegistrationFormState : BaseListItem() {

    /**
     * Reading this before it is assigned throws IllegalStateException, so callers must set it
     * first.
     */
    var isEnrollEbill by Delegates.notNull<Boolean>()

    var firstName: String? = null

    var lastName: String? = null

    var email: String? = null

    var password: String? = null

    var confirmPassword: String? = null

    var accountNickname: String? = null

    var firstNameErrorText: String? = null

    var lastNameErrorText: String? = null

    var emailErrorText: String? = null

    var passwordErrorText: String? = null

    var confirmErrorText: String? = null

    var criteriaVisible = false

    var primaryAccount = false

    // Reads the password property.
    fun requirePassword() {
        password
    }
}
