/*
 * Fills a move-service summary from a MoveDatesViewModel and the viewModel it exposes. The values
 * are account texts, ownership, id type and number, a masked last name, a billing address, a last
 * date and a loading overlay. setViewModel and onFieldChange OR bits into dirtyFlags, and
 * invalidateAll sets 0x1000. executeBindings clears the flags under a lock, recomputes only the
 * values whose masks match, and then writes them to the views. Bit 0x1 and bit 0x1000 are in every
 * mask, so either refreshes all views. The selected account's isAlternate flag switches which
 * blocks are shown.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feature.ViewUtils
import app.util.combine.DateFormats2
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel

/**
 * Twelve of the 23 slots are cast to the view types the base expects; a layout with a different
 * view type in any of them throws ClassCastException.
 */
class MoveServiceBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MoveServiceBindingBase(
    bindingComponent,
    root,
    bindings[2] as View,
    bindings[9] as TextView,
    bindings[8] as TextView,
    bindings[19] as ImageView,
    bindings[7] as TextView,
    bindings[6] as TextView,
    bindings[13] as ImageView,
    bindings[1] as TextView,
    bindings[4] as TextView,
    bindings[10] as TextView,
    bindings[5] as ImageView,
    bindings[3] as TextView
) {

    /**
     * The init block overwrites this -1 through invalidateAll, which leaves only 0x1000 set.
     */
    @JvmField
    var dirtyFlags = -1L

    /**
     * Its visibility follows the view model's showLoading through bit 0x200.
     */
    @JvmField
    val showLoading: FrameLayout

    /**
     * mapBindings fills a 23-slot array, with the views in viewIdToIndex at slots 12 to 22.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 23, null, viewIdToIndex)
    )

    init {
        primaryBlock.tag = null
        dateTv.tag = null
        ssnCode.tag = null
        ssnNo.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // As a val with no initializer, this must be assigned here before its tag is cleared and
        // before invalidateAll triggers a bind that writes to it.
        showLoading = bindings[11] as FrameLayout
        showLoading.tag = null
        lastNameTv.tag = null
        ownershipTv.tag = null
        addressTv.tag = null
        accountTv.tag = null
        paymentBlock.tag = null
        billingBlock.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 0x1000 is in every mask of executeBindings, so this single bit redraws every view and makes
     * other pending bits redundant.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4096
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setViewModel(variable as MoveDatesViewModel?)
        return true
    }

    /**
     * Re-registers the listener at local id 0 for the new view model, sets 0x1 so every value is
     * recomputed, and raises 997.
     */
    override fun setViewModel(viewModel_: MoveDatesViewModel?) {
        updateRegistration(0, viewModel_)
        viewModel = viewModel_
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x01L
        }
        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * 210 sets 0x4, 0x8 and 0x100 at once, refreshing the restricted layout, the billing address
     * and the account texts. 505 and 506 both map to 0x8, the billing address. Unlisted ids return
     * false and request no rebind.
     */
    override fun onFieldChange(localFieldId: Int, caller: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> when (fieldId) {
                0 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x01L
                    }
                    return true
                }
                987 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x02L
                    }
                    return true
                }
                275 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x04L
                    }
                    return true
                }
                210 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10cL
                    }
                    return true
                }
                505 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x08L
                    }
                    return true
                }
                506 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x08L
                    }
                    return true
                }
                904 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
                475 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
                290 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
                256 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    return true
                }
                288 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                    return true
                }
                480 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                    return true
                }
                else -> return false
            }
            else -> return false
        }
    }

    /**
     * With a null view model, every block except the account texts is skipped, so the views get
     * null text and false flags.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val moveDateViewModel = viewModel
        var accountText: String? = null
        var accountDescription: String? = null
        var showLoading_ = false
        var restricted = false
        var ownership: String? = null
        var idTypeCode: String? = null
        var lastDate: String? = null
        var lastNameText: String? = null
        var billingAddress: String? = null
        var idNumber: String? = null

        if ((dirtyFlags and 0x1fffL) != 0L) {
            if ((dirtyFlags and 0x1101L) != 0L) {
                var label: String? = null
                if (moveDateViewModel != null) {
                    // The label is the selected account's display name, or an empty string when no
                    // account is selected or it has no name. The same label fills two format
                    // strings: one becomes accountTv's text and the other its content description.
                    val account = moveDateViewModel.viewModel.selectedAccount()
                    label = (if (account != null) account.accountDisplayName else null) ?: ""
                }
                accountText = String.format(accountTv.resources.getString(2132018663), label)
                accountDescription = String.format(accountTv.resources.getString(2132018664), label)
            }
            if ((dirtyFlags and 0x1201L) != 0L && moveDateViewModel != null) {
                // Bit 0x200 (property 480) drives the loading overlay.
                showLoading_ = moveDateViewModel.showLoading
            }
            if ((dirtyFlags and 0x1005L) != 0L && moveDateViewModel != null) {
                // With no selected account, restricted stays false and every block stays in its
                // normal state.
                val account = moveDateViewModel.viewModel.selectedAccount()
                if (account != null) {
                    restricted = account.isAlternate
                }
            }
            if ((dirtyFlags and 0x1003L) != 0L && moveDateViewModel != null) {
                // Matches "owns" in any letter case anywhere in the text: "Owns home" gives
                // "Owner" and "rents" gives "Renter". The !! makes a null ownership throw
                // NullPointerException during the bind.
                val owns = moveDateViewModel.viewModel.ownership!!.contains("owns", true)
                ownership = if (owns) "Owner" else "Renter"
            }
            if ((dirtyFlags and 0x1041L) != 0L && moveDateViewModel != null) {
                idTypeCode = moveDateViewModel.viewModel.idTypeCode
            }
            if ((dirtyFlags and 0x1801L) != 0L && moveDateViewModel != null) {
                moveDateViewModel.viewModel.hasServiceAddress
            }
            if ((dirtyFlags and 0x1081L) != 0L && moveDateViewModel != null) {
                // The safe call turns a null lastDate into null text instead of a failure.
                lastDate = moveDateViewModel.viewModel.lastDate?.format(DateFormats2.longDateFormat)
            }
            if ((dirtyFlags and 0x1011L) != 0L && moveDateViewModel != null) {
                val ssn = moveDateViewModel.viewModel
                val lastName = ssn.lastName
                // Shows only the last four characters, so "ABCDEFG" gives "Ending in DEFG". A name
                // of four or fewer characters is shown whole, and a null or empty one gives "None
                // Provided".
                lastNameText = if (lastName != null && lastName.length != 0) {
                    "Ending in " + ssn.lastName.toString().takeLast(4)
                } else {
                    "None Provided"
                }
            }
            if ((dirtyFlags and 0x1009L) != 0L && moveDateViewModel != null) {
                val ssn = moveDateViewModel.viewModel
                // Without a service address, or with an empty billing zip, the placeholder string
                // from customerRepository is shown. Otherwise the street appears, then a line
                // break, then city, state name and zip.
                val entryValid = ssn.hasServiceAddress
                val cRepo = moveDateViewModel.customerRepository
                billingAddress = if (entryValid) {
                    if (ssn.billingAddress.zip.length == 0) {
                        cRepo.getString(2132018667)
                    } else {
                        val address = ssn.billingAddress
                        (address.street + ",\n"
                            + address.city + ", " + address.state?.name
                            + " " + address.zip)
                    }
                } else {
                    cRepo.getString(2132018667)
                }
            }
            if ((dirtyFlags and 0x1021L) != 0L && moveDateViewModel != null) {
                val ssn = moveDateViewModel.viewModel
                val number = ssn.idNumber
                // A null or empty id number shows "None Provided" instead of a blank field.
                idNumber = if (number != null && number.length != 0) {
                    ssn.idNumber
                } else {
                    "None Provided"
                }
            }
        }
        // The same restricted flag goes to setGone for four views and to setVisible for accountTv,
        // so accountTv toggles opposite to them.
        if ((dirtyFlags and 0x1005L) != 0L) {
            ViewUtils.setGone(this.primaryBlock, restricted)
            ViewUtils.setGone(
                this.addressTv,
                restricted
            )
            ViewUtils.setVisible(this.accountTv, restricted)
            ViewUtils.setGone(this.paymentBlock, restricted)
            ViewUtils.setGone(this.billingBlock, restricted)
        }

        if ((dirtyFlags and 0x1081L) != 0L) {
            // Content descriptions are set only when getBuildSdkInt() reports 4 or higher; the
            // text is set on every level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.dateTv.setContentDescription(lastDate)
            }
            TextViewBindingAdapter.setText(this.dateTv, lastDate)
        }

        if ((dirtyFlags and 0x1041L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ssnCode.setContentDescription(idTypeCode)
            }
            TextViewBindingAdapter.setText(this.ssnCode, idTypeCode)
        }

        if ((dirtyFlags and 0x1021L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ssnNo.setContentDescription(idNumber)
            }
            TextViewBindingAdapter.setText(this.ssnNo, idNumber)
        }

        if ((dirtyFlags and 0x1201L) != 0L) {
            // Only 0x200, 0x1 or 0x1000 reach this write, so other property changes leave the
            // overlay as it is.
            ViewUtils.setVisible(this.showLoading, showLoading_)
        }

        if ((dirtyFlags and 0x1011L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.lastNameTv.setContentDescription(lastNameText)
            }
            TextViewBindingAdapter.setText(this.lastNameTv, lastNameText)
        }

        if ((dirtyFlags and 0x1003L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ownershipTv.setContentDescription(ownership)
            }
            TextViewBindingAdapter.setText(this.ownershipTv, ownership)
        }

        if ((dirtyFlags and 0x1009L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.addressTv.setContentDescription(billingAddress)
            }
            TextViewBindingAdapter.setText(this.addressTv, billingAddress)
        }

        // accountTv's description uses the second format string while its visible text uses the
        // first, both filled with the same label.
        if ((dirtyFlags and 0x1101L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.accountTv.setContentDescription(accountDescription)
            }
            TextViewBindingAdapter.setText(this.accountTv, accountText)
        }
    }

    companion object {

        @JvmField
        val viewIdToIndex: SparseIntArray

        /**
         * Maps eleven view ids to slots 12 to 22; of these, only slots 13 and 19 are cast by the
         * constructor.
         */
        init {
            viewIdToIndex = SparseIntArray()
            viewIdToIndex.put(R.id.show_loading, 12)
            viewIdToIndex.put(R.id.update_button, 13)
            viewIdToIndex.put(R.id.last_date_block, 14)
            viewIdToIndex.put(R.id.payment_block_anchor, 15)
            viewIdToIndex.put(R.id.idinfo_block_anchor, 16)
            viewIdToIndex.put(R.id.ssn_no, 17)
            viewIdToIndex.put(R.id.ssn_code, 18)
            viewIdToIndex.put(R.id.card_view, 19)
            viewIdToIndex.put(R.id.name_label, 20)
            viewIdToIndex.put(R.id.top_block_anchor, 21)
            viewIdToIndex.put(R.id.text_input_barrier, 22)
        }
    }
}
