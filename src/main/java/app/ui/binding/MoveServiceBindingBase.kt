package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel

/**
 * The move-service review and submit step (layout fragment_moving_move_review_submit): the dates,
 * the new address, the account and the identification entered in the flow.
 */
abstract class MoveServiceBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val primaryBlock: View,
    @JvmField val dateTv: TextView,
    @JvmField val ssnCode: TextView,
    @JvmField val cardView: ImageView,
    @JvmField val ssnNo: TextView,
    @JvmField val lastNameTv: TextView,
    @JvmField val updateButton: ImageView,
    @JvmField val ownershipTv: TextView,
    @JvmField val addressTv: TextView,
    @JvmField val accountTv: TextView,
    @JvmField val paymentBlock: ImageView,
    @JvmField val billingBlock: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    var viewModel: MoveDatesViewModel? = null

    abstract fun setViewModel(viewModel_: MoveDatesViewModel?)
}
