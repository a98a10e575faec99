package usage.overview

import android.content.Context
import com.draratix.mobile.ui.common.control.BarGraphView

/**
 * The spoken label of a bar of the usage card, standing for the merged ResultHandler (its
 * BarGraphView.LabelProvider part, made as ResultHandler(10, viewModel)) until that class builds.
 * That label names the bar's time-of-use tier from the view model's time-of-use rates; the view
 * model holds no such rates (no file holds them), and without rates the label is empty, so the
 * graph speaks the bar's own label and amount.
 */
class UsageTierLabels(private val viewModel: UsageOverviewViewModel) : BarGraphView.LabelProvider {
    override fun getLabel(context: Context, index: Int): String = ""
}
