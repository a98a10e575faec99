/*
 * Defines the three user actions the terms screen hands to its view model.
 */
package terms

sealed class TermsAction {
    data object NavigateUp : TermsAction()
    data object Continue : TermsAction()
    data class AcceptTerms(val accepted: Boolean) : TermsAction()
}
