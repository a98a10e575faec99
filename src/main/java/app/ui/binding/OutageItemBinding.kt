/*
 * Declares the views of the outage tracker card as fields, for a binding subclass that fills them
 * in. The subclass passes every view it found to this constructor. The third argument of
 * ViewDataBinding, 1, gives the binding one local observable slot for the bound AccountViewModel.
 * The model is stored in the viewModel field and set through the abstract setViewModel, so the
 * subclass decides which views refresh when it changes.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.ui.handlers.AccountViewModel
import com.draratix.mobile.ui.common.control.AnimatedImageView

/**
 * The outage tracker card (layout layout_outage_tracker): the header animation and texts, the
 * current status, the five steps of an outage with their connectors, and the details and notes.
 */
abstract class OutageItemBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val headerText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val firstIcon: AppCompatImageView,
    @JvmField val firstLabel: TextView,
    @JvmField val firstDetail: TextView,
    @JvmField val secondIcon: AppCompatImageView,
    @JvmField val secondLabel: TextView,
    @JvmField val thirdLabel: TextView,
    @JvmField val thirdIcon: AppCompatImageView,
    @JvmField val fourthLabel: TextView,
    @JvmField val firstBadge: View,
    @JvmField val fourthBadge: CardView,
    @JvmField val fourthIcon: ImageView,
    @JvmField val trailingIcon: AppCompatImageView,
    @JvmField val detailLabel: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val backgroundView: ConstraintLayout,
    @JvmField val statusTag: Button,
    @JvmField val statusText: TextView,
    @JvmField val timestampText: TextView,
    @JvmField val stateText: TextView,
    @JvmField val timeText: TextView,
    @JvmField val addressText: TextView,
    @JvmField val animatedIcon: AnimatedImageView,
    @JvmField val estimateText: TextView,
    @JvmField val reportedText: TextView,
    @JvmField val thirdBadge: AppCompatImageView,
    @JvmField val noteText: TextView,
    @JvmField val phoneText: TextView,
    @JvmField val accentView: ConstraintLayout,
    @JvmField val secondBadge: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val flagText: TextView,
    @JvmField val dividerView: View,
    @JvmField val extraView: View,
    @JvmField val flagView: View,
    @JvmField val linkView: View
) : ViewDataBinding(bindingComponent, root, 1) {

    // The model currently bound, readable from Java as a field; it is null until setViewModel
    // gives it a value.
    @JvmField
    var viewModel: AccountViewModel? = null

    // The subclass implements this to store the model, register it in the single observable slot
    // and schedule a rebind.
    abstract fun setViewModel(viewModel: AccountViewModel?)
}
