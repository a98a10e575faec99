/*
 * Declares a single no-argument completion hook, onComplete, for implementers.
 */
package app.registration

interface RegistrationCallback {

    fun onComplete()
}
