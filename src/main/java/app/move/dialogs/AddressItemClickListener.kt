/*
 * Handles a pick from an address dropdown for one of two move-service fragments, chosen by kind.
 * Kind 0 copies the street text, then clears the apartment number and list. Any other kind copies
 * the suite text and takes the account number of the matching apartment. Both paths finish by
 * calling navController.q() on the hosting MoveServiceActivity.
 */
package app.move.dialogs

import android.view.View
import android.widget.AdapterView
import app.ui2.BaseFragment
import com.draratix.mobile.ui.more.moving.move_service.AddressAutoPopulateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceAptNoFragment

/**
 * Click listener for address suggestion items.
 * Handles selection of an item from the dropdown.
 */
internal class AddressItemClickListener(
    private val fragment: BaseFragment,
    private val kind: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The fragment is cast to the class that matches kind, so pairing a kind with the wrong
        // fragment throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = fragment as AddressAutoPopulateFragment
                fragment.viewModel.currentAddress.street = fragment.textView.text.toString()
                // Picking a street empties aptNumbers, so apartments from an earlier street cannot
                // remain selectable.
                fragment.viewModel.currentAddress.aptNumber = ""
                fragment.viewModel.aptNumbers = emptyList()
            }
            else -> {
                val fragment1 = fragment as MoveServiceAptNoFragment
                // The call to first below throws NoSuchElementException if no entry in aptNumbers
                // has this suite number.
                fragment1.viewModel.currentAddress.aptNumber = fragment1.textView.text.toString()
                // The apartment is found by the suite number picked: position indexes the filtered
                // dropdown, not aptNumbers.
                fragment1.viewModel.accountNo = fragment1.viewModel.aptNumbers.first { it.suiteNumber == fragment1.textView.text.toString() }.accountNumber
            }
        }
        // This cast requires the fragment to be attached to a MoveServiceActivity.
        val activity = fragment.activity as MoveServiceActivity
        activity.navController.q()
    }
}
