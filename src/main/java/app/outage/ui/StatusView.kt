package app.outage.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.draratix.mobile.R

/**
 * The status picture of the outage screen: power on for a resolved outage (or none), power out
 * while an outage is open.
 */
fun createStatusView(context: Context, viewState: CydeFenStatusViewState): View =
    ImageView(context).apply {
        val out = viewState.outageStatus?.isResolved == false
        setImageResource(if (out) R.drawable.ic_outage_power_out else R.drawable.ic_outage_power_on)
        contentDescription = context.getString(if (out) R.string.power_status_unreported else R.string.power_is_on)
    }
