/*
 * Binds account rows and decides for each one whether it can be picked. A row whose account is cut
 * for no pay, or whose status is "Inactive" in any case, is disabled only when
 * disableInactiveAccounts is true and the flavor is BGE. Every other row, inactive or not, gets
 * the shared click listener, so picks from all enabled rows reach one listener.
 */
package accountsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.settings.Opco
import app.ui.binding.AccountSheetItemBinding
import app.di.AppConfig
import com.draratix.mobile.R

class AccountSheetAdapter(
    private val accountSheetItems: List<AccountSheetItem>,
    private val disableInactiveAccounts: Boolean,
    private val clickListener: AccountSheetViewModel.AccountPickerClickListener
) : RecyclerView.Adapter<AccountSheetAdapter.AccountSheetViewHolder>() {

    override fun getItemCount(): Int {
        return accountSheetItems.size
    }

    override fun onBindViewHolder(holder: AccountSheetViewHolder, position: Int) {
        holder.binding.item = accountSheetItems[position]

        if (accountSheetItems[position].account.isCutForNoPay ||
            accountSheetItems[position].account.status.equals("Inactive", ignoreCase = true)) {
            // Inactive accounts are disabled only when requested and only for BGE
            if (disableInactiveAccounts && AppConfig.flavor == Opco.BGE) {
                // Clearing the item's listener also clears it on each of its premise rows, through
                // the item's clickListener setter callback.
                accountSheetItems[position].clickListener = null
                holder.itemView.isClickable = false
                holder.itemView.isEnabled = false
                return
            }
        }
        // Both paths set the listener and both view flags because holders are reused; a holder
        // disabled for one row would otherwise stay disabled and unclickable for the next row
        // bound to it.
        accountSheetItems[position].clickListener = clickListener
        holder.itemView.isClickable = true
        holder.itemView.isEnabled = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSheetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return AccountSheetViewHolder(
            layoutInflater.inflate(R.layout.view_account_row, parent, false)
        )
    }

    class AccountSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: AccountSheetItemBinding = DataBindingUtil.bind(view)!!
    }
}
