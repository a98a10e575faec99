/*
 * Three contact-card bodies for the contact screen, each wrapped in CardContentColor so its text
 * takes the surface colour. Each card opens with a header row held to the minimum touch size, then
 * a full-width divider, then its content. The phone entries go through CardTextUi, which dials the
 * number text it shows through the local URI handler. The header links of the phone and secure
 * email cards open through the UriHandler their caller passes in. The Boolean flags only decide
 * which entries are drawn, and the entries keep the order they have here.
 */
package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.di.AppConfig
import app.settings.EnvironmentConfig
import app.textfield.currentDensity
import app.ui.theme.BrandColors
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

// The card bodies of the contact screen as plain composables (the compiled copies in
// CustomerServiceContent.kt, PhoneNumbersContent.kt and SecureEmailContent.kt stay out of the build).

/**
 * Card body listing customer service contacts. It has a header row with a title and a described
 * subtitle, then a residential entry, optional business and TTY entries each preceded by an inset
 * divider, and a closing button.
 */
@Composable
fun CustomerServiceCard(
    showBusinessService: Boolean,
    showTtyService: Boolean,
) = CardContentColor {
    // The bottom padding keeps the last entry, or the social links, off the card's edge.
    Column(modifier = Modifier.padding(bottom = currentDensity().medium)) {
        // Header row: the title and the subtitle, which reads out its own description.
        Row(
            modifier = Modifier.minimumInteractiveComponentSize().padding(horizontal = currentDensity().medium),
            horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(2132018011), style = TypographyScale.titleLarge)
            // This is resolved here because stringResource is composable and cannot be called
            // inside the semantics block, which is not a composable scope.
            val description = stringResource(2132018010)
            Text(
                text = stringResource(2132018009),
                modifier = Modifier.semantics { contentDescription = description },
                style = TypographyScale.titleMedium,
            )
        }
        // This divider spans the full width to split the header from the entries; the dividers
        // between entries are inset from the start.
        HorizontalDivider()
        // The residential entry is always drawn; the business and TTY entries follow only when
        // their flags are set.
        CardTextUi(
            companyName = stringResource(2132018024),
            serviceType = stringResource(2132018023),
            phoneRes = R.string.customer_service_residential,
        )
        // Each inset divider sits inside its flag's branch, so a divider only appears together
        // with the entry it precedes.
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
        // The card ends with the row of social network links.
        ButtonUi()
    }
}

/**
 * The phone numbers card is a header with an optional call link, an intro text, then up to four
 * phone entries, each drawn only when its own flag is true.
 */
@Composable
fun PhoneNumbersCard(
    showGasFirstPhone: Boolean,
    showGasSecondPhone: Boolean,
    showElectricFirstPhone: Boolean,
    showElectricSecondPhone: Boolean,
    showCallSection: Boolean,
    phoneClickHandler: UriHandler,
) = CardContentColor {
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
                // The link opens through phoneClickHandler, so the caller decides how the tel: URI
                // is handled; the unbounded ripple lets the touch feedback spread past the text's
                // bounds.
                Text(
                    text = number,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { phoneClickHandler.openUri("tel:$number") },
                    ),
                    color = BrandColors.secondaryContainer,
                    style = TypographyScale.titleSmall,
                )
            }
        }
        HorizontalDivider()
        // The intro text sits between the header divider and the first entry, and the first gas
        // entry has no divider before it.
        Text(
            text = stringResource(2132017999),
            modifier = Modifier.padding(horizontal = currentDensity().medium, vertical = currentDensity().medium),
            style = TypographyScale.displayMedium,
        )
        if (showGasFirstPhone) {
            CardTextUi(companyName = stringResource(2132018019), serviceType = stringResource(2132018018), phoneRes = R.string.phone_number_gas_1)
        }
        if (showGasSecondPhone) {
            // The second entries pass an empty company name, so CardTextUi leaves out the company
            // line and the number reads as part of the entry above it.
            CardTextUi(companyName = "", serviceType = stringResource(2132018014), phoneRes = R.string.phone_number_gas_2)
        }
        if (showElectricFirstPhone) {
            // Only the first electric entry gets an inset divider, marking where the electric
            // numbers begin.
            HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
            CardTextUi(companyName = stringResource(2132018013), serviceType = stringResource(2132018012), phoneRes = R.string.phone_number_electric_1)
        }
        if (showElectricSecondPhone) {
            CardTextUi(companyName = "", serviceType = stringResource(2132018014), phoneRes = R.string.phone_number_electric_2)
        }
    }
}

/**
 * The secure email card is a header with the title and a link to the secure message page, then a
 * divider and a body text.
 */
@Composable
fun SecureEmailCard(
    onClick: UriHandler,
) = CardContentColor {
    Column(modifier = Modifier.padding(bottom = currentDensity().medium)) {
        Row(
            modifier = Modifier.minimumInteractiveComponentSize().padding(horizontal = currentDensity().medium),
            horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(2132018022), style = TypographyScale.titleLarge)
            // In inspection mode no host is resolved. Otherwise the page is on the company's
            // secure host ("secure." + domain + ".com"), which follows the app's one setting.
            val secureUrl = if (LocalInspectionMode.current) "" else
                EnvironmentConfig.webUrl(stringResource(2132018016, "secure." + AppConfig.flavor.domain + ".com"))
            // The test tag lets UI tests find the link; tapping it hands the URL built above to
            // the caller's UriHandler.
            Text(
                text = stringResource(2132018021),
                modifier = Modifier.testTag("secure_email_link").clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onClick.openUri(secureUrl) },
                ),
                color = BrandColors.secondaryContainer,
                style = TypographyScale.titleSmall,
            )
        }
        HorizontalDivider()
        Text(
            text = stringResource(2132018020),
            modifier = Modifier.padding(horizontal = currentDensity().medium, vertical = currentDensity().medium),
            style = TypographyScale.displayMedium,
        )
    }
}

/** The cards are drawn in the theme's onSurface colour: their text takes the surface colour, to stay readable. */
@Composable
private fun CardContentColor(content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.surface, content = content)
