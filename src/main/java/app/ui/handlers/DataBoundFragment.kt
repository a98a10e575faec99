/*
 * Attaches click listeners to the callout dialog's buttons and background once the fragment view
 * exists, and requires subclasses to supply onSetup. The binding is looked up from the created
 * view, so the callout layout must already be data-bound when onViewCreated runs.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.billing.autopay.ClickActionListener
import app.billing.autopay.ClickDispatcher
import app.billing.autopay.ClickHandler
import app.billing.autopay.ClickHandler2
import app.ui.binding.CalloutBinding
import app.ui2.BaseScreenFragment
import com.draratix.mobile.R

abstract class DataBoundFragment<VM : HomeViewState?> : BaseScreenFragment<VM>() {
    abstract fun onSetup()

    /**
     * Declared final, so every subclass gets the same callout wiring after the base class has
     * handled the view.
     */
    final override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // If the callout view has no binding, the result is null and no listener is set.
        val _viewDataBinding = DataBindingUtil.findBinding<ViewDataBinding>(
            view.findViewById<View>(R.id.callout_dialog)
        ) as CalloutBinding?
        if (_viewDataBinding != null) _viewDataBinding.primaryButton?.setOnClickListener(
            ClickDispatcher(
                1,
                this
            )
        )
        if (_viewDataBinding != null) _viewDataBinding.secondaryButton?.setOnClickListener(ClickHandler(1, this))
        if (_viewDataBinding != null) _viewDataBinding.closeButton?.setOnClickListener(
            ClickActionListener(1, this)
        )
        if (_viewDataBinding != null) _viewDataBinding.backgroundView?.setOnClickListener(
            ClickHandler2(2, this)
        )
    }
}
