package app.moving.unauth

import android.view.View

/**
 * A tap on a row of the guest move's account choice: that row becomes the only selected one, and
 * its account number is kept in the shared state (under zipCode, the state's name for the chosen
 * account), which enables Continue.
 */
class AccountClickListener(
    private val adapter: AccountListAdapter,
    private val holder: AccountListAdapter.AccountViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        val accounts = adapter.accounts ?: return
        if (position !in accounts.indices) return
        adapter.selectedPosition = position
        accounts.forEachIndexed { i, item -> item?.selected = i == position }
        adapter.notifyDataSetChanged()
        adapter.fragment.selectionState.zipCode = accounts[position]?.accountDetails?.accountNumber
        adapter.fragment.updateContinueButton()
    }
}
