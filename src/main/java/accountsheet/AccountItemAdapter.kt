/*
 * Shows a fixed list of premise rows: each holder inflates view_premise_row once and keeps its
 * data binding, so binding a position only sets that row's item on the existing binding.
 */
package accountsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PremiseBindingBase
import com.draratix.mobile.R

class AccountItemAdapter(private val items: ArrayList<PremiseAccountItem>) : RecyclerView.Adapter<AccountItemAdapter.AccountSheetViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AccountSheetViewHolder, position: Int) {
        holder.binding.item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSheetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AccountSheetViewHolder(layoutInflater.inflate(R.layout.view_premise_row, parent, false))
    }

    class AccountSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if no binding comes back, rather than leaving
         * a null binding for onBindViewHolder to use.
         */
        val binding: PremiseBindingBase = DataBindingUtil.bind(view)!!
    }
}
