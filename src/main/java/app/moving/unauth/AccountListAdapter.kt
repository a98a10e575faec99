/*
 * Feeds a RecyclerView with AccountItemViewModel rows. Each inflated row is bound through data
 * binding to the item at its position. A click listener built from the adapter and the holder is
 * attached once, when the holder is created. A null accounts list renders as zero rows.
 */
package app.moving.unauth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.ui.binding.AdapterUnauthAddresSelectionBinding
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.moving.move_service.AccountSelectionFragment

class AccountListAdapter(
    val accounts: ArrayList<AccountItemViewModel?>?,
    val fragment: AccountSelectionFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at -1, which lies outside every valid row index.
     */
    var selectedPosition: Int = -1

    inner class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! expects the inflated view to carry a data-binding layout, which holds for the
         * layout inflated in onCreateViewHolder.
         */
        val binding: AdapterUnauthAddresSelectionBinding = DataBindingUtil.bind(view)!!

        init {
            // Registering in init gives each holder one listener for its lifetime, reused across
            // rebinds. The listener receives the holder itself rather than a fixed position.
            view.setOnClickListener(AccountClickListener(this@AccountListAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_unauth_addres_selection, parent, false)
        return AccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AccountViewHolder.
        val accountHolder = holder as AccountViewHolder
        val item: AccountItemViewModel? = if (accounts != null) accounts.get(position) else null
        accountHolder.binding.setItem(item)
    }

    override fun getItemCount(): Int {
        return if (accounts != null) accounts.size else 0
    }
}
