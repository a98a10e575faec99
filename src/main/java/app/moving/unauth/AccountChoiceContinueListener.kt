package app.moving.unauth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.AccountSelectionFragment

/**
 * The account choice's Continue in the guest move flow: the chosen account's details are read
 * with the phone number and the SSN or tax id given before, and its move starts as for a single
 * account. It stands for the merged NavigateStatusFunction's kind 1, which no file holds.
 */
class AccountChoiceContinueListener(private val navHost: NavHostFragment?) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as? AccountSelectionFragment ?: return
        val state = fragment.selectionState
        val accountNumber = state.zipCode ?: return
        // The identity step keeps the SSN under accountNumber and the phone under customerType.
        val phone = state.customerType.orEmpty()
        val ssn = state.accountNumber.orEmpty()
        val vm = fragment.viewModel as AccountLookupViewModel
        vm.loading = true
        vm.accountRepository.verifyIdentity(phone, accountNumber, ssn) { details ->
            vm.loading = false
            if (!fragment.isAdded) return@verifyIdentity
            if (!details.isSuccess()) {
                fragment.showMessage(details.error?.errorMessage)
                return@verifyIdentity
            }
            IdentityContinueListener.startMove(fragment.requireActivity(), details.data, accountNumber, phone, ssn)
        }
    }
}
