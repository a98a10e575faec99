package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.viewmodel.AccountViewModel

/**
 * A row of the default-account list (layout layout_default_account_list_item): the account's icon,
 * name, label and the selected state.
 */
abstract class AccountBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val accountIcon: ImageView,
    @JvmField val accountStatus: ImageView,
    @JvmField val accountName: TextView,
    @JvmField val accountLabel: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    var account: AccountViewModel? = null

    abstract fun setAccountModel(account: AccountViewModel?)
}
