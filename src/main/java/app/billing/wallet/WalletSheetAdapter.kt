package app.billing.wallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R

import core.BindingViewHolder
import core.ListEntry
import core.WalletItem

import databinding.ListItemTextButtonBinding
import databinding.ListItemWalletItemBinding

class WalletSheetAdapter(
    walletItems: List<WalletItem>,
    selectedItem: WalletItem?,
    val hiddenFlags: Byte,
    val clickListener: ServiceResultHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val resources = DraratixMobileApplication.getServiceFactory().strings()
    val items = ArrayList<ListEntry<*>>()

    init {
        // A selected item that is unsaved or has no id is placed first and always marked selected.
        if (selectedItem != null && (selectedItem.isUnsaved || selectedItem.id == null)) {
            items.add(WalletEntry(walletItem = selectedItem, selected = true))
        }
        for (walletItem in walletItems)
            // Selection is matched by id. With no selectedItem, every item whose id is null is
            // marked selected.
            items.add(WalletEntry(walletItem, walletItem.id == selectedItem?.id))
        // Bit 0 of hiddenFlags disables the add row and bit 1 the manage row. The same bits
        // disable wallet entries of kind 1 and kind 2.
        items.add(AddCardRow(!((hiddenFlags.toInt() and 1) == 1)))
        items.add(ManageCardsRow(!((hiddenFlags.toInt() and 2) == 2)))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val model = items[position].model()
        val binding = viewHolder.binding
        binding.x(model)
        binding.k()
        // The position is fixed at bind time, so the listener only follows changes to items after
        // a rebind.
        viewHolder.itemView.setOnClickListener(ItemSelectClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 2 share the text button layout; any other type throws.
        return when (viewType) {
            0 -> {
                BindingViewHolder(Z1.j_2.q(
                    inflater,
                    R.layout.list_item_wallet_item,
                    parent,
                    false,
                    null
                ) as ListItemWalletItemBinding)
            }
            1, 2 -> {
                BindingViewHolder(Z1.j_2.q(
                    inflater,
                    R.layout.list_item_text_button,
                    parent,
                    false,
                    null
                ) as ListItemTextButtonBinding)
            }
            else -> {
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
                it.isEnabled = when {
                    // The kind checks against hiddenFlags come first, and locked or invalid items
                    // are disabled regardless of kind.
                    it.walletItem.kind == 1 && (hiddenFlags.toInt() and 1) == 1 -> {
                        false
                    }
                    it.walletItem.kind == 2 && (hiddenFlags.toInt() and 2) == 2 -> {
                        false
                    }
                    it.walletItem.isLocked || it.walletItem.isInvalid -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
                // A disabled entry is never shown as selected, even when selection matched it.
                it.isSelected = selected && it.isEnabled
            }
        }
    }

    inner class AddCardRow(val enabled: Boolean) : ListEntry<TextButtonItem> {

        override fun viewType(): Int {
            return 1
        }

        override fun model(): TextButtonItem {
            return TextButtonItem(resources.getString(2132017370), enabled)
        }
    }

    inner class ManageCardsRow(val enabled: Boolean) : ListEntry<TextButtonItem> {

        override fun viewType(): Int {
            return 2
        }

        override fun model(): TextButtonItem {
            return TextButtonItem(resources.getString(2132017371), enabled)
        }
    }

}
