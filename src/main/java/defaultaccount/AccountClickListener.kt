package defaultaccount

import android.view.View
import com.draratix.mobile.ui.more.default_account.DefaultAccountAdapter

/** A tap on a row of the default-account list: that row becomes the only checked one and its account is reported as the chosen default. */
class AccountClickListener(
    private val adapter: DefaultAccountAdapter,
    private val holder: DefaultAccountAdapter.AccountViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        adapter.items.forEachIndexed { index, row -> row.isChecked = index == position }
        adapter.selectedIndex = position
        adapter.listener.onAccountSelected(adapter.items[position].currentAccount)
    }
}
