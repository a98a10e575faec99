package app.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * Card body listing customer service contacts. It has a header row with a title and a described
 * subtitle, then a residential entry, optional business and TTY entries each preceded by an inset
 * divider, and a closing button. The flags are fixed per instance, so showing or hiding a section
 * takes a new instance.
 */
class CustomerServiceContent(
    val showBusinessService: Boolean,
    val showTtyService: Boolean,
) {
    @Composable
    operator fun invoke(outlinedCard: ColumnScope) {
        Column(modifier = Modifier.padding(bottom = currentDensity().medium)) {
            // Header row: the title and the subtitle, which reads out its own description.
            Row(
                modifier = Modifier.minimumInteractiveComponentSize().padding(horizontal = currentDensity().medium),
                horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = stringResource(2132018011), style = TypographyScale.titleLarge)
                val description = stringResource(2132018010)
                Text(
                    text = stringResource(2132018009),
                    modifier = Modifier.semantics { contentDescription = description },
                    style = TypographyScale.titleMedium,
                )
            }
            HorizontalDivider()
            CardTextUi(
                companyName = stringResource(2132018024),
                serviceType = stringResource(2132018023),
                phoneRes = R.string.customer_service_residential,
            )
            if (showBusinessService) {
                HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
                CardTextUi(
                    companyName = stringResource(2132018001),
                    serviceType = stringResource(2132018000),
                    phoneRes = R.string.customer_service_business,
                )
            }
            if (showTtyService) {
                HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
                CardTextUi(
                    companyName = stringResource(2132018026),
                    serviceType = stringResource(2132018025),
                    phoneRes = R.string.customer_service_tty_ttd,
                )
            }
            ButtonUi()
        }
    }
}
