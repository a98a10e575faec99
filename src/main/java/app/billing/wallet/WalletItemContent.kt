/*
 * Draws one card row in three steps. It first picks a drawable id and a spoken description from
 * the card's network, and the description also depends on whether the card is debit. It then
 * builds the masked number and a subtitle from the nickname and, for business cards, their credit
 * or debit kind. Last, it lays these out as art, text column and optional trailing action, with
 * one merged text replacing all child semantics.
 */
package app.billing.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.payment2.Card
import app.textfield.currentDensity
import app.ui.theme.TypographyScale

/**
 * One wallet row: the card art (with a badge when [selected]), "**** 1234" and the method's
 * description, and an optional [trailingAction] at the end. An [expired] row is dimmed.
 */
@Composable
fun WalletItemContent(
    walletItem: Card,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    expired: Boolean = false,
    trailingAction: (@Composable () -> Unit)? = null,
) {
    // Artwork and the spoken kind follow the network enum's order.
    val art = when (walletItem.network) {
        Card.CardNetwork.VISA -> 2131231594
        Card.CardNetwork.MASTERCARD -> 2131231608
        Card.CardNetwork.AMEX -> 2131231596
        Card.CardNetwork.DISCOVER -> 2131231602
        Card.CardNetwork.ACH -> 2131231447
        Card.CardNetwork.OTHER -> 2131231433
    }
    // Debit changes only the MASTERCARD and DISCOVER descriptions and the business kind below.
    val debit = walletItem.accountType == Card.AccountSubtype.DEBIT
    // This `when` is an expression over the enum, so a new network needs a branch here and in
    // `art`, or it will not compile.
    val description = stringResource(when (walletItem.network) {
        Card.CardNetwork.VISA -> 2132019611
        Card.CardNetwork.MASTERCARD -> if (debit) 2132019617 else 2132019616
        Card.CardNetwork.AMEX -> 2132019613
        Card.CardNetwork.DISCOVER -> if (debit) 2132019615 else 2132019614
        Card.CardNetwork.ACH -> 2132019612
        Card.CardNetwork.OTHER -> 2132018252
    })
    // For example, lastFour 1234 gives "**** 1234".
    val maskedNumber = String.format("**** %s", walletItem.lastFour)
    // A business card's kind (credit or debit) follows its nickname.
    val business = when {
        // A card that is not a business card gets no kind, so its subtitle is the nickname alone.
        walletItem.category != Card.CardCategory.BUSINESS -> null
        debit -> stringResource(2132018236)
        else -> stringResource(2132018235)
    }
    // Blank nicknames are dropped before joining. Nickname "Travel" on a business debit card gives
    // "Travel - " plus the debit text. A blank nickname on a non-business card joins to "", which
    // becomes null, so no second line is drawn.
    val subtitle = listOfNotNull(walletItem.nickname.takeIf { it.isNotBlank() }, business).joinToString(" - ").takeIf { it.isNotEmpty() }
    // clearAndSetSemantics discards the image description and the Text nodes, so accessibility
    // reads only this one string. With a null subtitle it ends in a trailing space.
    Row(
        modifier = modifier.alpha(if (expired) 0.38f else 1.0f)
            .clearAndSetSemantics { text = AnnotatedString("$description $maskedNumber ${subtitle.orEmpty()}") },
        horizontalArrangement = Arrangement.spacedBy(currentDensity().large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // BottomEnd alignment places the selection badge over the art's bottom-right corner. The
        // image's end and bottom padding shift the art so the badge sits partly outside it.
        Box(modifier = Modifier.padding(top = currentDensity().medium, bottom = currentDensity().small), contentAlignment = Alignment.BottomEnd) {
            Image(painterResource(art), contentDescription = description, modifier = Modifier.padding(end = currentDensity().small, bottom = currentDensity().small))
            if (selected) {
                // The badge has no description, and the merged row text does not mention selection
                // either.
                Icon(painterResource(2131231503), contentDescription = null,
                    modifier = Modifier.background(MaterialTheme.colorScheme.primary, CircleShape).padding(currentDensity().small),
                    tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
        // weight(1f) makes the text column fill the leftover width, which pushes any trailing
        // action to the end.
        Column(modifier = Modifier.weight(1f).padding(vertical = currentDensity().medium)) {
            Text(maskedNumber, color = MaterialTheme.colorScheme.onSurface, style = TypographyScale.titleMedium)
            // The second line appears only when the subtitle built above is non-null.
            if (subtitle != null) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = TypographyScale.bodySmall)
        }
        if (trailingAction != null) {
            // The trailing column is inset from the row's top, end and bottom and right-aligns its
            // content.
            Column(
                modifier = Modifier.padding(top = currentDensity().large, end = currentDensity().large, bottom = currentDensity().large),
                verticalArrangement = Arrangement.spacedBy(currentDensity().small),
                horizontalAlignment = Alignment.End,
            ) { trailingAction() }
        }
    }
}
