/*
 * Adapts a list of accounts for the default-account picker. Each Account is wrapped once in an
 * AccountViewModel and bound to a row through data binding. Row clicks are handed to an
 * AccountClickListener that receives both this adapter and the row's holder.
 */
package com.draratix.mobile.ui.more.default_account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountBindingBase
import com.draratix.mobile.R
import defaultaccount.AccountClickListener
import app.viewmodel.AccountViewModel
import model.Account

class DefaultAccountAdapter(data: List<Account>, listener: AccountSelectionListener) : RecyclerView.Adapter<DefaultAccountAdapter.AccountViewHolder>() {

    val listener: AccountSelectionListener

    val items: List<AccountViewModel>

    var selectedIndex: Int

    init {
        this.listener = listener
        this.items = data.map { AccountViewModel(it) }
        // position of the account currently marked as default, -1 if none
        this.selectedIndex = data.indexOfFirst { it.isDefault }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: DefaultAccountAdapter.AccountViewHolder, position: Int) {
        // Each row is bound to the wrapped model at its position. The items list is set once in
        // init, so getItemCount and the positions stay in step.
        val model: AccountViewModel = items.get(position)
        holder.binding.setAccountModel(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultAccountAdapter.AccountViewHolder {
        val selectAccountView: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_default_account_list_item, parent, false)
        return AccountViewHolder(selectAccountView)
    }

    inner class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: AccountBindingBase

        init {
            this.binding = DataBindingUtil.bind<AccountBindingBase>(view)!!
            view.setOnClickListener(AccountClickListener(this@DefaultAccountAdapter, this))
        }
    }

    interface AccountSelectionListener {

        fun onAccountSelected(account: Account?)
    }
}
