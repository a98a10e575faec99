package accounts

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import model.Account

/**
 * The account picker that a screen's account row opens: the signed-in customer's accounts with the
 * selected one checked. A pick makes that account the selected one, which every tab then shows, and
 * is handed to [onResult]. With [autoDismiss] the pick closes the picker; otherwise it stays open
 * until the user confirms.
 */
class AccountPickerDialog : DialogFragment() {
    var onResult: (Account) -> Unit = {}
    var autoDismiss: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val accountService = DraratixMobileApplication.getServiceFactory().accountService
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_account)
            .setSingleChoiceItems(arrayOf<CharSequence>(), -1, null)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // The list view exists once the dialog is shown; the accounts fill it then.
        dialog.setOnShowListener {
            accountService.loadAccountList { result ->
                val accounts = result.data ?: return@loadAccountList
                val labels = accounts.map { it.accountNumber + (it.details?.accountAddress?.let { address -> "\n" + address } ?: "") }
                val list = dialog.listView
                list.adapter = ArrayAdapter(dialog.context, android.R.layout.simple_list_item_single_choice, labels)
                list.setItemChecked(accountService.getSelectedIndex(), true)
                list.setOnItemClickListener { _, _, position, _ ->
                    accountService.selectAccount(accounts[position])
                    onResult(accounts[position])
                    if (autoDismiss) dismiss()
                }
            }
        }
        return dialog
    }
}
