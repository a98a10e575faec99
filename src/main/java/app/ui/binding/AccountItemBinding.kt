/*
 * Keeps the views of one account row in step with an AccountViewModel. The account's enabled,
 * checked, primary and favorite state drive the row's alpha and clickability, its icon, its name
 * and label text, and its accessibility descriptions. The model comes in through setVariable or
 * setAccountModel and is registered as observed field 0, so its property changes arrive in
 * onFieldChange and onChangeAccount. Those calls only set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings later takes and clears the bits, computes only the values
 * whose bits are set, and writes them to the views.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feature.setCheckedState
import android.text.TextUtils
import com.draratix.mobile.R
import app.viewmodel.AccountViewModel

/**
 * The bindings array is indexed by view slot: 0 is the root layout, and 1 to 4 are the two images
 * and two texts handed to the base class, so the mapped layout must yield at least five entries.
 */
public class AccountItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AccountBindingBase(
    component,
    view,
    bindings[2] as ImageView,
    bindings[1] as ImageView,
    bindings[4] as TextView,
    bindings[3] as TextView
) {

    // One bit per bound property whose views still have to be refreshed
    var mDirtyFlags: Long = -1
    /**
     * Taken from slot 0 in init; it receives the computed alpha and clickability.
     */
    val rootView: ConstraintLayout

    /**
     * Maps five view slots from the inflated view and passes the array to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 5, null, null))

    /**
     * After the view tags are cleared, invalidateAll replaces the initial all-ones mask with the
     * single full-refresh bit 0x200 and schedules the first bind.
     */
    init {
        accountName.tag = null
        accountIcon.tag = null
        accountLabel.tag = null
        accountStatus.tag = null
        rootView = bindings[0] as ConstraintLayout
        rootView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Bit map: 0x1 is the account variable itself, 0x2 to 0x80 stand for the observed property ids
     * 284, 678, 729, 12, 11, 17 and 7 in that order, and 0x200 is a full refresh. Each mask below
     * is 0x200 plus 0x1 plus the property bits that its views depend on. Example: a change to
     * property 284 sets 0x2, which passes 0x203, so alpha and clickability are redone; 0x281
     * fails, so the name text is left alone.
     */
    override fun executeBindings() {
        var subheaderDescription: String? = null
        var accountLabelText: String? = null
        var stateDescriptionInt = 0
        var checked = false
        var descInt = 0
        var iconRes = 0
        var alpha = 0f
        var enabled = false
        var dirtyFlags = 0L
        // The flags are copied and zeroed under the same lock the change handlers use, so a change
        // arriving mid-bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var s: String? = null
        val account = account
        // All values are computed first and written to the views afterwards. With a null account
        // they keep their defaults of false, 0 or null.
        if (0x3ffL and dirtyFlags != 0L) {
            if (0x203L and dirtyFlags != 0L) {
                if (account != null) {
                    enabled = account.isEnabled
                }
                if (0x203L and dirtyFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (enabled) 2048L else 1024L)
                }
                // A null or disabled account leaves enabled false, so the row is drawn at 0.2
                // alpha and made non-clickable.
                alpha = if (enabled) 1f else 0.2f
            }
            if (0x281L and dirtyFlags != 0L && account != null) {
                s = account.currentAccount.getDisplayName()
                if (s == null) {
                    s = ""
                }
            }
            if (0x209L and dirtyFlags != 0L && account != null) {
                checked = account.isChecked
            }
            if (0x301L and dirtyFlags != 0L && account != null) {
                account.currentAccount
            }
            // Primary and favorite gives ic_favorite_primary_account, primary alone gives
            // ic_primary_account, favorite alone gives ic_favorite, and neither gives ic_regular.
            if (0x221L and dirtyFlags != 0L) {
                if (account != null) {
                    val currentAccount = account.currentAccount
                    if (currentAccount.isPrimary) {
                        iconRes = if (currentAccount.isFavorite) R.drawable.ic_favorite_primary_account else R.drawable.ic_primary_account
                    } else if (currentAccount.isFavorite) {
                        iconRes = R.drawable.ic_favorite
                    } else {
                        iconRes = R.drawable.ic_regular
                    }
                }
            }
            if (0x241L and dirtyFlags != 0L) {
                if (account != null) {
                    // Example: display name Savings with number 1234 gives "Savings (1234)", while
                    // a null or empty number gives just "Savings".
                    accountLabelText = if (!TextUtils.isEmpty(account.accountNumber)) {
                        account.currentAccount.accountDisplayName + " (" + account.accountNumber + ")"
                    } else {
                        account.currentAccount.accountDisplayName
                    }
                }
                // The spoken label wraps the label text in the accessibility_account_subheader
                // format string.
                subheaderDescription = accountLabel.resources.getString(R.string.accessibility_account_subheader, accountLabelText)
            }
            if (0x211L and dirtyFlags != 0L && account != null) {
                descInt = if (account.currentAccount.isPrimary) R.string.accessibility_account_primary_custom else R.string.accessibility_account_custom
            }
            if (0x205L and dirtyFlags != 0L && account != null) {
                stateDescriptionInt = if (account.isEnabled) {
                    if (account.isChecked) R.string.accessibility_account_disabled else R.string.accessibility_account_enabled
                } else {
                    R.string.account_disabled_in_profile
                }
            }
        }
        if (0x281L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(accountName, s)
        }
        if (0x211L and dirtyFlags != 0L) {
            // A zero resource id only occurs when no account was bound, and in that case the
            // description is cleared to null.
            accountIcon.contentDescription = if (descInt != 0) accountIcon.context.getString(descInt) else null
        }
        if (0x221L and dirtyFlags != 0L) {
            accountIcon.setImageResource(iconRes)
        }
        if (0x241L and dirtyFlags != 0L) {
            // The SDK checks limit these writes to platform levels that have the property: content
            // description from level 4 and alpha from level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                accountLabel.contentDescription = subheaderDescription
            }
            TextViewBindingAdapter.setText(accountLabel, accountLabelText)
        }
        if (0x205L and dirtyFlags != 0L) {
            accountStatus.contentDescription = if (stateDescriptionInt != 0) accountStatus.context.getString(stateDescriptionInt) else null
        }
        if (0x209L and dirtyFlags != 0L) {
            setCheckedState(accountStatus, checked)
        }
        if (0x203L and dirtyFlags != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootView.alpha = alpha
            }
            rootView.isClickable = enabled
        }
    }

    /**
     * Any set bit, including one set by a change after the last bind, means the views are stale.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Sets only the 0x200 bit. Every mask in executeBindings includes that bit, so the next pass
     * recomputes everything, and earlier bits need not be kept.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 512
        }
        this.requestRebind()
    }

    /**
     * Only local field 0, the registered account model, is handled; any other id is reported as
     * unhandled.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeAccount(observable as AccountViewModel?, fieldId)
            }
            else -> false
        }
    }

    /**
     * Returning true tells the caller that the change affects this binding. Unknown property ids
     * return false and leave the flags unchanged.
     */
    private fun onChangeAccount(account: AccountViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1
                    return true
                }
            }
            284 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2
                    return true
                }
            }
            // Property 5 marks every property bit from 0x2 through 0x80, so each view group is
            // refreshed as if all watched properties had changed.
            5 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0xfe
                    return true
                }
            }
            678 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4
                    return true
                }
            }
            729 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x8
                    return true
                }
            }
            12 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x10
                    return true
                }
            }
            11 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x20
                    return true
                }
            }
            17 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x40
                    return true
                }
            }
            7 -> run {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x80
                    return true
                }
            }
            else -> return false
        }
    }

    /**
     * Only variable id 997 is accepted; other ids return false without touching the model.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 997) {
            return false
        }
        setAccountModel(variable as AccountViewModel?)
        return true
    }

    /**
     * Registration comes first, so later property changes on the new model reach onFieldChange.
     * Bit 0x1, which every mask includes, then makes all view groups recompute from the new
     * object.
     */
    override fun setAccountModel(account: AccountViewModel?) {
        updateRegistration(0, account)
        this.account = account
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(997)
        requestRebind()
    }
}
