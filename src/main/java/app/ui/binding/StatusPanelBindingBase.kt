/*
 * Declares the views of the report-outage form for a binding subclass, which supplies them. The
 * binding has one observable slot for the ReportOutagePresenter, which is kept in viewModel and
 * set through the abstract setViewModel.
 */
package app.ui.binding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.callbacks.ReportOutagePresenter
import com.draratix.mobile.ui.common.control.AnimatedImageView
import com.google.android.material.textfield.TextInputEditText

/**
 * The report-outage form (layout fragment_report_outage): the outage state, the questions about the
 * outage, the contact number and the notes.
 */
abstract class StatusPanelBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val checkBox: CheckBox,
    @JvmField val secondaryLabel: TextView,
    @JvmField val primaryLabel: TextView,
    @JvmField val subjectInput: TextInputEditText,
    @JvmField val footerLabel: TextView,
    @JvmField val imageView: AnimatedImageView,
    @JvmField val detailsLayout: LinearLayout,
    @JvmField val hintLabel: TextView,
    @JvmField val noteInput: TextInputEditText
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * The presenter currently bound, read from Java as a field; it is null until set.
     */
    @JvmField
    var viewModel: ReportOutagePresenter? = null

    /**
     * The subclass implements this to store and register the presenter and request a rebind.
     */
    abstract fun setViewModel(viewModel: ReportOutagePresenter?)
}
