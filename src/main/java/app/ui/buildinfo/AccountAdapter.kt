/*
 * Shows one account look-up result per row: the masked number (or the full number when no mask is
 * given) and the service address, with at most one row marked as selected. A tap only reports the
 * row's current position and summary to the listener. The mark moves when setSelectedPosition is
 * called, and refresh clears it after the list changes.
 */
package app.ui.buildinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutAccountLookupListItemBinding

/** The accounts the account look-up found, one row each; a tapped row is reported to [listener] and shown selected. */
class AccountAdapter(@JvmField var items: List<SummaryViewModel>?, private val listener: Listener) :
    RecyclerView.Adapter<AccountAdapter.Holder>() {

    interface Listener {
        fun onAccountSelected(position: Int, summary: SummaryViewModel)
    }

    class Holder(val binding: LayoutAccountLookupListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * NO_POSITION (-1) matches no row, so no icon starts selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun refresh() {
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutAccountLookupListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val summary = items!![position]
        val account = summary.account
        holder.binding.accountText.text = account.maskedAccountNumber ?: account.accountNumber
        holder.binding.addressText.text = account.serviceAddress
        holder.binding.selectedIcon.isSelected = position == selectedPosition
        // bindingAdapterPosition is read at tap time rather than the bound position, so a row that
        // has moved reports where it is now.
        holder.itemView.setOnClickListener { listener.onAccountSelected(holder.bindingAdapterPosition, summary) }
    }
}
