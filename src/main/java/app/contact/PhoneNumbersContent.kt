package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * Card body with a header row (a title and an optional clickable call link), a full-width divider,
 * a display heading and up to four phone entries. Each entry has its own flag. Only the first
 * electric entry is preceded by an inset divider.
 */
class PhoneNumbersContent(
    val showGasFirstPhone: Boolean,
    val showGasSecondPhone: Boolean,
    val showElectricFirstPhone: Boolean,
    val showElectricSecondPhone: Boolean,
    val showCallSection: Boolean,
    val phoneClickHandler: UriHandler,
) {
    @Composable
    operator fun invoke(outlinedCard: ColumnScope) {
        Column(modifier = Modifier.padding(bottom = currentDensity().medium)) {
            Row(
                modifier = Modifier.minimumInteractiveComponentSize().padding(horizontal = currentDensity().medium),
                horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = stringResource(2132018015), style = TypographyScale.titleLarge)
                if (showCallSection) {
                    // The link dials the same number it shows.
                    val number = stringResource(2132018014)
                    Text(
                        text = number,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { phoneClickHandler.openUri("tel:$number") },
                        ),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = TypographyScale.titleSmall,
                    )
                }
            }
            HorizontalDivider()
            Text(
                text = stringResource(2132017999),
                modifier = Modifier.padding(horizontal = currentDensity().medium, vertical = currentDensity().medium),
                style = TypographyScale.displayMedium,
            )
            if (showGasFirstPhone) {
                CardTextUi(companyName = stringResource(2132018019), serviceType = stringResource(2132018018), phoneRes = R.string.phone_number_gas_1)
            }
            // Second entries carry no company name of their own. For their service type they use
            // the same text resource as the call link.
            if (showGasSecondPhone) {
                CardTextUi(companyName = "", serviceType = stringResource(2132018014), phoneRes = R.string.phone_number_gas_2)
            }
            // Only this entry gets an inset divider, and the divider appears only together with
            // the entry.
            if (showElectricFirstPhone) {
                HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
                CardTextUi(companyName = stringResource(2132018013), serviceType = stringResource(2132018012), phoneRes = R.string.phone_number_electric_1)
            }
            if (showElectricSecondPhone) {
                CardTextUi(companyName = "", serviceType = stringResource(2132018014), phoneRes = R.string.phone_number_electric_2)
            }
        }
    }
}
