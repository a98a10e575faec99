package app.outage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.util.combine.DateFormats2
import java.time.ZoneId

/**
 * Button content: a title line, then the time the outage was reported when it is known.
 */
@Composable
fun ReportOutageTrailing(outage: CydeFenStatusViewState) {
    Column {
        Text(stringResource(2132018939))
        val reportedAt = outage.reportedOutage
        // The optional "Reported" line appears only once an outage was reported.
        if (reportedAt != null) {
            // The time is shown in the device's current time zone.
            val formatter = DateFormats2.OUTAGE_FORMAT.withZone(ZoneId.systemDefault())
            val text = "Reported " + formatter.format(reportedAt)
            Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
