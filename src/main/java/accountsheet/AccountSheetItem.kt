/*
 * Wraps one account as a bindable row. It starts expanded when its account id matches the account
 * service's selected account, and it builds one PremiseAccountItem per premise when the account
 * has premises. It turns account flags into a subtitle and a status string through the resource
 * provider. Setting clickListener pushes the same listener onto every premise row, so account rows
 * and premise rows report picks to one place.
 */
package accountsheet

import androidx.databinding.Bindable
import model.Account
import resources.selectedAccount
import app.ui2.ListenableViewModel
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R

class AccountSheetItem(_account: Account, val disabled: Boolean) : ListenableViewModel() {

    val account: Account = _account

    private val accountManager = DraratixMobileApplication.getServiceFactory().accountService
    private val resourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider

    @get:Bindable
    var isExpanded: Boolean by bindable(isCurrentAccount(), 330)

    // Premise rows share the account's click listener
    var clickListener: AccountSheetViewModel.AccountPickerClickListener? by bindable(null, BR.clickListener) {
        premiseItems?.forEach { item -> item.listener = clickListener }
    }

    val hasPremises: Boolean = account.hasPremises()

    /**
     * Built once at construction, and null rather than empty when there are no premises, which is
     * why the listener callback uses ?.
     */
    val premiseItems: ArrayList<PremiseAccountItem>? =
        if (hasPremises) ArrayList(account.premiseInfo.map { PremiseAccountItem(it, account) })
        else null

    fun getSubtitle(): String {
        return when {
            hasPremises -> resourceProvider.getString(R.string.account_sheet_select_accounts)
            !account.alias.isNullOrBlank() ->
                resourceProvider.getString(R.string.accountItemService) + " " + account.getDisplayName()
            else -> ""
        }
    }

    /**
     * The checks run in order, so a finaled account reads as finaled even when it is also cut for
     * no pay or inactive.
     */
    fun getStatus(): String {
        val statusText = when {
            account.isFinaled -> R.string.accountStatusFinaled
            account.isCutForNoPay || account.status.equals("inactive", ignoreCase = true) ->
                R.string.status_inactive
            account.isNonService -> R.string.accountStatusNonService
            else -> R.string.accountStatusActive
        }
        return resourceProvider.getString(statusText)
    }

    private fun isCurrentAccount(): Boolean {
        // With no selected account this compares against null, so a row with a non-null id starts
        // collapsed.
        return accountManager.selectedAccount?.accountId == account.accountId
    }
}
