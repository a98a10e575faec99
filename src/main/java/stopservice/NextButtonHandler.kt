/*
 * Acts as the sticky button's click action on the address step. It reads which address option the
 * current screen chose, resets the shared request, records the choice and then navigates to the
 * matching next screen.
 */
package stopservice

import android.view.View
import androidx.fragment.app.Fragment
import model.AddressInfo
import androidx.navigation.NavController
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity

class NextButtonHandler(val activity: StopServiceActivity, val navController:NavController) : (View) -> Unit {
    override fun invoke(v: View): Unit {
        // Only a DateSelectionFragment as the primary navigation fragment supplies an index. Any
        // other fragment, or none at all, leaves 0 and goes to confirmation.
        val fragment: Fragment? = activity.navHostFragment.childFragmentManager.primaryNavigationFragment
        var addressIndex = 0
        if (fragment != null && fragment is DateSelectionFragment) {
            addressIndex = (fragment.viewModel as DateSelectionViewModel).useDifferentAddressIndex
        }
        // The request is replaced on every click, so any address entered before is discarded.
        activity.sharedState.request = AddressInfo()
        activity.sharedState.useDifferentAddress = addressIndex == 1
        if (addressIndex == 1) {
            navController.navigate(R.id.action_addressFragment_to_dateSelectionFragment, null)
        } else{
            navController.navigate(R.id.action_addressFragment_to_enrollConfirmationFragment, null)
        }
        return Unit
    }
}
