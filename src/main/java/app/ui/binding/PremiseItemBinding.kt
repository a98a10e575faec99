/*
 * Binds one premise row of an account sheet to a PremiseAccountItem. The first address line
 * becomes the row text, and the selection icon and its spoken description follow whether the
 * premise id matches the account manager's current account. Item changes set bits in mDirtyFlags,
 * and executeBindings recomputes only the affected pieces. One ClickListener is created lazily,
 * kept in a field and pointed at the latest item. Tapping a premise that is not current records
 * its index in Account.selectedIndex, selects its account and reports onAccountPicked(true);
 * tapping the current premise reports onAccountPicked(false).
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feature.ViewUtils
import model.Account
import resources.currentAccount
import accountsheet.PremiseAccountItem

/**
 * Slot 0 is the root layout, slot 1 the selection image and slot 2 the address text, so
 * mapBindings must return at least three entries.
 */
class PremiseItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PremiseBindingBase(component, view, bindings[1] as ImageView, bindings[2] as TextView) {

    /**
     * Reused across rebinds, so the row keeps a single listener object whose item is swapped.
     */
    var clickListener: ClickListener? = null

    // One bit per bound property whose views still have to be refreshed
    var mDirtyFlags: Long = -1
    val rootView: ConstraintLayout

    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 3, null, null))

    /**
     * invalidateAll sets the full-refresh bit 0x10 and schedules the first bind.
     */
    init {
        selectedIcon.tag = null
        rootView = bindings[0] as ConstraintLayout
        rootView.tag = null
        premiseAddress.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Bits: 0x1 is the item variable, 0x2 is property 409, 0x4 is property 729, 0x8 is property
     * 665 and 0x10 is a full refresh. Example: a change to property 665 sets 0x8, which passes
     * only the 0x19 mask, so just the address text is reset.
     */
    override fun executeBindings() {
        var flag = false
        var listener: ClickListener? = null
        var selectedDescription: String? = null
        var addressLine: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = viewModel
        if (0x1fL and dirtyFlags != 0L) {
            if (0x15L and dirtyFlags != 0L) {
                // Selection is an id match between the current account and this premise. A missing
                // item counts as unselected, so flag becomes true.
                val selected = if (item != null) {
                    val account = item.accountManager.currentAccount
                    account?.id == item.premise.id
                } else {
                    false
                }
                flag = !selected
            }
            // With no item the listener stays null, and the root's click listener is cleared
            // below.
            if (0x11L and dirtyFlags != 0L && item != null) {
                var clickListener1 = clickListener
                if (clickListener1 == null) {
                    clickListener1 = ClickListener()
                    clickListener = clickListener1
                }
                clickListener1.viewModel = item
                listener = clickListener1
            }
            if (0x13L and dirtyFlags != 0L && item != null) {
                val account2 = item.accountManager.currentAccount
                // The icon is described as "selected premise" on a match and gets an empty
                // description otherwise.
                selectedDescription = if (account2?.id == item.premise.id) {
                    "selected premise"
                } else {
                    ""
                }
            }
            if (0x19L and dirtyFlags != 0L) {
                val lines = item?.premise?.address?.lines
                if (lines != null) {
                    // getFromList returns null when the list has no first entry, so an empty
                    // address leaves the text null.
                    addressLine = ViewDataBinding.getFromList(lines, 0) as String?
                }
            }
        }
        if (0x13L and dirtyFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            selectedIcon.contentDescription = selectedDescription
        }
        if (0x15L and dirtyFlags != 0L) {
            ViewUtils.invisible(selectedIcon, flag)
        }
        if (0x11L and dirtyFlags != 0L) {
            rootView.setOnClickListener(listener)
        }
        if (0x19L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(premiseAddress, addressLine)
        }
    }

    /**
     * Any set bit means a bind is still pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces all pending bits with the full-refresh bit, which every mask includes.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 16L }
        requestRebind()
    }

    /**
     * Only local field 0, the registered item, is handled.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(observable as PremiseAccountItem?, fieldId)
            else -> {}
        }
        return false
    }

    /**
     * Unknown property ids return false without marking anything.
     */
    private fun onChangeViewModel(viewModel: PremiseAccountItem?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1; }; return true
            }
            409 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2; }; return true
            }
            729 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4; }; return true
            }
            665 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8; }; return true
            }
        }
        return false
    }

    /**
     * Every variable id is routed to setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setViewModel(variable as PremiseAccountItem?)
        return true
    }

    /**
     * Registers the new item as local field 0 before storing it. Bit 0x1, present in every mask,
     * then makes all views recompute.
     */
    override fun setViewModel(viewModel: PremiseAccountItem?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * executeBindings assigns viewModel before it attaches this listener to the root, so onClick
     * can read it.
     */
    class ClickListener : View.OnClickListener {
        lateinit var viewModel: PremiseAccountItem

        override fun onClick(view: View) {
            val item = viewModel
            val accountManager = item.accountManager
            val currentAccount = accountManager.currentAccount
            if (currentAccount?.id != item.premise.id) {
                val premiseId = item.premise.id
                var index = 0
                val account = item.account
                // Remember which premise of the account is now selected
                while (true) {
                    // Example: premises with ids p1, p2, p3 and a click on p2 store 1, while an id
                    // that is not in the list stores 0. selectedIndex is read through the Account
                    // class, so every row shares it.
                    if (index >= account.premises.size) {
                        Account.selectedIndex = 0
                        break
                    } else if (premiseId == account.premises[index].id) {
                        Account.selectedIndex = index
                        break
                    } else {
                        index++
                    }
                }
                // The account is selected only after the index is stored, and only then is the
                // item's own listener told that a new account was picked.
                accountManager.selectAccount(account)
                val clickListener = item.clickListener
                if (clickListener != null) {
                    clickListener.onAccountPicked(true)
                }
                return
            }
            // Tapping the already current premise leaves the selection alone and reports false.
            val clickListener = item.clickListener
            if (clickListener != null) {
                clickListener.onAccountPicked(false)
            }
        }
    }
}
