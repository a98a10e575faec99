/*
 * Builds the social contact screen and the pieces it is made of: a scaffold with a back-navigating
 * header, three framed cards that pass flavor flags and the platform URI handler on to contact
 * cards, a text row and an icon button that open links through openSocialLink, and a flow row of
 * icon buttons. SocialComposables computes the flags and calls the card functions here, while
 * socialLinksRow takes its buttons from SocialComposables.linksContent. The clickable widgets read
 * LocalUriHandler during composition and pass it, together with their SocialFeature, to
 * openSocialLink when tapped.
 */
package app.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api
import app.bridge.AppScreen
import app.bridge.OutageHeaderBar
import app.textfield.currentDensity
import app.ui.theme.PromptStyles.PromptSheet
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import app.feature.SocialFeature

/**
 * Wrapped in PromptSheet. The header's back action calls navigateUp, and the title comes from a
 * string resource rather than from an argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun socialScaffold(navigateUp: () -> Unit) = PromptSheet {
    // The screen shows the social column; the empty placeholder goes in the footer slot.
    AppScreen(
        topBar = { scrollBehavior ->
            OutageHeaderBar.renderTitledHeader(
                title = stringResource(R.string.permitting_navigation_lobby),
                onClick = { navigateUp() },
                scrollBehavior = scrollBehavior
            )
        },
        footer = SocialComposables.placeholderContent,
        containerColor = MaterialTheme.colorScheme.background,
        content = SocialComposables.screenContent
    )
}

/**
 * Frames CustomerServiceCard and passes both flags to it unchanged, in the order they are
 * declared.
 */
@Composable
fun footerSurface(modifier: Modifier, isBgeOrComEdEnabled: Boolean, isBgeOrComEdAvailable: Boolean) {
    val uriHandler = LocalUriHandler.current
    // The container uses onSurface, the same as the other two cards in this file, so all three
    // look the same.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onSurface)
    ) {
        CustomerServiceCard(isBgeOrComEdEnabled, isBgeOrComEdAvailable)
    }
}

/**
 * Adds only the card frame and padding. All five flavor flags and the URI handler go on to
 * PhoneNumbersCard in the same order they are declared.
 */
@Composable
fun footerSection(modifier: Modifier, isAceOrComEdOrDplOrPepcoEnabled: Boolean, isOtherThanBgeDplPecoEnabled: Boolean, isBgePecoEnabled: Boolean, isBgePinterestSnapchatEnabled: Boolean, representationUsFlavorBgeExists: Boolean) {
    // LocalUriHandler.current can only be read during composition, so it is captured here and
    // passed down as a plain value.
    val uriHandler = LocalUriHandler.current
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onSurface)
    ) {
        PhoneNumbersCard(isAceOrComEdOrDplOrPepcoEnabled, isOtherThanBgeDplPecoEnabled, isBgePecoEnabled, isBgePinterestSnapchatEnabled, representationUsFlavorBgeExists, uriHandler)
    }
}

/**
 * Frames SecureEmailCard, which gets the URI handler and no flavor flags.
 */
@Composable
fun footerBackground(modifier: Modifier) {
    val uriHandler = LocalUriHandler.current
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onSurface)
    ) {
        SecureEmailCard(uriHandler)
    }
}

/**
 * Shows a label on the left and the tappable link text on the right. The link string is both what
 * the user sees and what openSocialLink receives.
 */
@Composable
fun socialLinkItem(modifier: Modifier = Modifier, text: String, link: String, feature: SocialFeature) {
    val uriHandler = LocalUriHandler.current
    // fillMaxWidth together with SpaceBetween pushes the label and the link to opposite edges of
    // the row.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = currentDensity().small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = TypographyScale.bodyLarge)
        // minimumInteractiveComponentSize grows the touch target to the Material minimum even when
        // the text is small. The ripple is unbounded, so it is not clipped to the text's bounds.
        Text(
            text = link,
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { openSocialLink(uriHandler, link, feature) }
                ),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = TypographyScale.titleSmall
        )
    }
}

/**
 * Draws a 24dp icon inside small padding. Because clickable comes before padding, the tap area
 * includes that padding.
 */
@Composable
fun socialLinkButton(text: String, icon: Painter, description: String, feature: SocialFeature) {
    // Returning before any layout is emitted means a blank text adds no item to the caller's
    // FlowRow, so no gap is left for that network.
    if (text.isBlank()) {
        return
    }

    val uriHandler = LocalUriHandler.current
    Image(
        painter = icon,
        contentDescription = description,
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { openSocialLink(uriHandler, text, feature) }
            )
            .padding(currentDensity().small)
            .size(24.dp)
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun socialLinksRow(modifier: Modifier = Modifier) {
    // With seven buttons and the weighted spacer there are eight items, so a limit of 5 gives a
    // first row of five and a second row of two plus the spacer. The spacer takes the leftover
    // width, so the two icons sit at the left instead of being spread apart by SpaceBetween. If
    // one text is blank, six buttons give rows of five and one. spacedBy keeps a small gap between
    // rows.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(currentDensity().small),
        maxItemsInEachRow = 5,
        content = SocialComposables.linksContent
    )
}
