/*
 * Backs a wallet bottom sheet list. It builds a fixed list of entries once at construction: an
 * optional extra selected item, one entry per wallet item, then an add-card row and a manage-cards
 * row. Each entry gives a view type and builds a data-binding model. onCreateViewHolder inflates a
 * layout for that type, and onBindViewHolder pushes the model into it and attaches a click
 * listener that carries this adapter and the position. Bits 1 and 2 of hiddenFlags disable both
 * the matching action row and wallet items of the matching paymentCategory.
 */
package app.billing.wallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R

import core.BindingViewHolder
import core.ListEntry
import model.WalletItem

import androidx.databinding.DataBindingUtil
import app.ui.binding.ItemRowBinding as ListItemWalletItemBinding
import app.ui.binding.ViewWalletSheetAddRowBinding as ListItemTextButtonBinding

/**
 * hiddenFlags is read as a bit mask, where bit value 1 covers add-card and category 1, and bit
 * value 2 covers manage-cards and category 2.
 */
class WalletSheetAdapter(
    walletItems: List<WalletItem>,
    selectedItem: WalletItem?,
    val hiddenFlags: Byte,
    val clickListener: ((Int, WalletItem?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the application's service factory and used only for the action-row labels.
     */
    val resources = DraratixMobileApplication.getServiceFactory().resourceProvider
    /**
     * Filled only in init. Nothing here changes it later or calls notify methods.
     */
    val items = ArrayList<ListEntry<*>>()

    init {
        // A selected item that is temporary or has no token is put first as its own selected
        // entry, because the token match in the loop cannot select it.
        if (selectedItem != null && (selectedItem.isTemporary || selectedItem.token == null)) {
            items.add(WalletEntry(walletItem = selectedItem, selected = true))
        }
        for (walletItem in walletItems)
            // Selection is matched by id. An item whose id is null is never matched here.
            items.add(WalletEntry(walletItem, walletItem.token != null && walletItem.token == selectedItem?.token))
        // An action row is enabled only when its bit is clear. For example, hiddenFlags 3 disables
        // both rows, and hiddenFlags 1 disables only add-card.
        items.add(AddCardRow(!((hiddenFlags.toInt() and 1) == 1)))
        items.add(ManageCardsRow(!((hiddenFlags.toInt() and 2) == 2)))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types are 0 for a wallet entry, 1 for add-card and 2 for manage-cards, and they must match
     * the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns BindingViewHolder, so this cast holds.
        val viewHolder = holder as BindingViewHolder<*>
        // model() builds a new object on every bind, so enabled and selected are recomputed each
        // time.
        val model = items[position].model()
        val binding = viewHolder.binding
        binding.setVariable(com.draratix.mobile.BR.model, model)
        // Applies the binding now instead of on the next frame, so a recycled view does not
        // briefly show its old model.
        binding.executePendingBindings()
        // A new listener replaces the old one on each bind and captures the position at bind time.
        viewHolder.itemView.setOnClickListener(ItemSelectClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                BindingViewHolder(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    inflater,
                    R.layout.view_wallet_sheet_item_row,
                    parent,
                    false
                ) as ListItemWalletItemBinding)
            }
            // Both action rows share one layout and differ only in their TextButtonItem label and
            // enabled flag.
            1, 2 -> {
                BindingViewHolder(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    inflater,
                    R.layout.view_wallet_sheet_add_row,
                    parent,
                    false
                ) as ListItemTextButtonBinding)
            }
            else -> {
                // Any view type other than 0, 1 or 2 fails here at inflation.
                throw RuntimeException("Attempt to create view holder for undefined type in WalletSheetAdapter")
            }
        }
    }

    inner class WalletEntry(
        val walletItem: WalletItem,
        val selected: Boolean
    ) : ListEntry<WalletItemRow> {

        override fun viewType(): Int {
            return 0
        }

        override fun model(): WalletItemRow {
            return WalletItemRow(walletItem).also {
                // The flag checks come first, then expiry and the item's own enabled flag. For
                // example, with hiddenFlags 2 a category-2 item is disabled, but with hiddenFlags
                // 1 it is disabled only if expired or disabled itself.
                it.isEnabled = when {
                    it.walletItem.paymentCategory == 1 && (hiddenFlags.toInt() and 1) == 1 -> {
                        false
                    }
                    it.walletItem.paymentCategory == 2 && (hiddenFlags.toInt() and 2) == 2 -> {
                        false
                    }
                    it.walletItem.isExpired || !it.walletItem.isEnabled -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
                // Selection needs enabled, so a selected but expired item is shown unselected.
                it.isSelected = selected && it.isEnabled
            }
        }
    }

    inner class AddCardRow(val enabled: Boolean) : ListEntry<TextButtonItem> {

        override fun viewType(): Int {
            return 1
        }

        override fun model(): TextButtonItem {
            // Label comes from a string resource, and enabled is taken from the hiddenFlags bit
            // computed in init.
            return TextButtonItem(resources.getString(2132017370), enabled)
        }
    }

    inner class ManageCardsRow(val enabled: Boolean) : ListEntry<TextButtonItem> {

        override fun viewType(): Int {
            return 2
        }

        override fun model(): TextButtonItem {
            // Same as the add-card row, but with its own label resource and bit 2.
            return TextButtonItem(resources.getString(2132017371), enabled)
        }
    }

}
