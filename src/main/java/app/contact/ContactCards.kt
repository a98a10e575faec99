package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.feature.SocialFeature
import app.textfield.currentDensity
import app.ui.theme.BrandColors
import app.ui.theme.TypographyScale

/**
 * One phone entry of a contact card: the company name (left out when empty) and the number, which
 * dials itself when tapped. [phoneRes] is the spoken description of the number.
 */
@Composable
fun CardTextUi(modifier: Modifier? = null, companyName: String, serviceType: String, phoneRes: Int) {
    val uriHandler = LocalUriHandler.current
    val description = stringResource(phoneRes)
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth()
            .clickable { uriHandler.openUri("tel:$serviceType") }
            .padding(horizontal = currentDensity().medium, vertical = currentDensity().small),
        verticalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
    ) {
        if (companyName.isNotEmpty()) {
            Text(text = companyName, style = TypographyScale.bodyLarge)
        }
        Text(
            text = serviceType,
            modifier = Modifier.semantics { contentDescription = description },
            color = BrandColors.secondaryContainer,
            style = TypographyScale.titleSmall,
        )
    }
}

/** The closing buttons of the customer service card: the company's social network links. */
@Composable
fun ButtonUi(modifier: Modifier? = null) {
    socialLinksRow(modifier = (modifier ?: Modifier).padding(horizontal = currentDensity().medium))
}

/** Opens a social network page in the browser. */
fun openSocialLink(uriHandler: UriHandler, link: String, feature: SocialFeature) {
    uriHandler.openUri(link)
}
