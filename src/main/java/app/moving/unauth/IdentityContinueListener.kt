package app.moving.unauth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.di.AppConfig
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.UnauthAccountDetailResponseEntity
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment

/**
 * The identity step's Continue in the guest move flow: looks up the customer's accounts by phone
 * number and the SSN or tax id. Several accounts go on to the account choice; one account has its
 * details read, and a residential one goes on to the move screen for it, any other to the move page
 * of the website. No match shows the validation error, a failed call the service error. Its body
 * is the merged MultiActionCallback2's kind 3 with the replies of the merged CallbackDispatcher
 * (kind 1) and UiCallbackDispatcher (kind 4).
 */
class IdentityContinueListener(private val navHost: NavHostFragment?) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as? MoveUnauthenticatedIdentityVerifyFragment ?: return
        val vm = fragment.viewModel as ServiceRequestViewModel
        val phone = vm.accountNumber
        val ssn = vm.pin
        vm.loading = true
        vm.moveServiceRepository.lookupAccount(phone, ssn) { result ->
            vm.loading = false
            if (!fragment.isAdded) return@lookupAccount
            @Suppress("UNCHECKED_CAST")
            val accounts = result.data as List<UnauthAccountLookupResponseEntity>?
            if (accounts == null) {
                if (result.error?.errorCode == "FN-ACCT-NOTFOUND") fragment.showValidationErrorDialog() else fragment.showApiErrorDialog()
                return@lookupAccount
            }
            fragment.selectionState.accounts = accounts
            if (accounts.size != 1) {
                navHost.navController.navigate(R.id.action_move_unauth_ssn_to_multi_account, null)
                return@lookupAccount
            }
            val accountNumber = accounts[0].accountDetails.accountNumber
            vm.accountRepository.verifyIdentity(phone, accountNumber, ssn) { details ->
                if (!fragment.isAdded) return@verifyIdentity
                if (!details.isSuccess()) { fragment.showApiErrorDialog(); return@verifyIdentity }
                startMove(fragment.requireActivity(), details.data, accountNumber, phone, ssn)
            }
        }
    }

    companion object {
        /** A residential account moves in the app's move screen; any other on the website's move page. */
        fun startMove(activity: Activity, details: UnauthAccountDetailResponseEntity?, accountNumber: String, phone: String, ssn: String) {
            if (details?.isResidential == true) {
                val intent = Intent().setClassName(activity, "com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity")
                intent.putExtra("com.draratix.mobile.activity.IS_AUTH", true)
                intent.putExtra("com.draratix.mobile.activity.ACCOUNT", accountNumber)
                intent.putExtra("com.draratix.mobile.activity.PHONE", phone)
                intent.putExtra("com.draratix.mobile.activity.SSN", ssn)
                activity.startActivity(intent)
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://secure." + AppConfig.flavor.domain + ".example/CustomerServices/service/move?referrer=mobileapp")))
            }
        }
    }
}
