/*
 * Holds fixed composable lambdas that the autopay billing screens pass into slots: button and
 * footer labels, notices, sheet bodies and icons. Each value is built once when the object is
 * first used, so every caller and every recomposition gets the same lambda instance. The receiver
 * type (RowScope, BoxScope, ColumnScope, ListScope) matches the slot a lambda is meant for, and a
 * lambda can only be passed where that scope is the receiver. Only paymentMethodSheetContent and
 * paymentTypeContent take input. The rest read only resources, theme values and currentDensity
 * when they compose.
 */
package app.billing.autopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bridge.ContentSurface
import app.bridge.ListScope
import app.payment2.Payment
import app.payment2.PaymentMethodSheetState
import app.textfield.currentDensity
import app.ui.theme.InfoColors
import app.ui.theme.NeutralColors
import app.ui.theme.TypographyScale

/**
 * Static composable content lambdas shared by the payment screens.
 */
internal object ComposableLambdas {
    /**
     * The icon has a content description, so screen readers announce it. Its tint is read from the
     * theme's secondary color each time it composes, so it follows theme changes.
     */
    val iconWithLabelContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.payment_lock),
            contentDescription = stringResource(R.string.javaaa),
            tint = MaterialTheme.colorScheme.secondary,
        )
    }

    /**
     * No style is set here, so the text takes the default text style supplied by whatever row slot
     * hosts it.
     */
    val primaryStickyFooterLabelContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.done))
    }

    val primaryStickyFooterAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.done_with_period))
    }

    val promptedStickyFooterContent: @Composable BoxScope.() -> Unit = {
        Text(text = stringResource(R.string.select_payment_method_payment_action))
    }

    val promptedStickyFooterAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.select_payment_method_payment_deselect))
    }

    val noticeTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.subscriptions_warning_message))
    }

    /**
     * The string is given as a literal integer rather than an R field. It resolves only while that
     * number matches the ID generated for this build.
     */
    val noticeTextAltContent: @Composable () -> Unit = {
        Text(text = stringResource(2132018560))
    }

    /**
     * The padding around the column and the gap between its children both use
     * currentDensity.horizontalPadding. The badge is centered above the title.
     */
    val infoModalSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(currentDensity.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(currentDensity.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative, so screen readers skip it
            // and read only the title below.
            Image(
                painter = painterResource(R.drawable.shield_badge),
                contentDescription = null,
            )
            Text(text = stringResource(R.string.subscription_management_never_lose_payment_methods_title))
        }
    }

    val simpleTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.upiMandatePreNotificationGuidanceSubtitle))
    }

    /**
     * Uses the same layout as infoModalSheetContent with a different image and title. Spacing
     * changes made in one are not picked up by the other.
     */
    val infoModalSheetAltContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(currentDensity.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(currentDensity.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.payment_block),
                contentDescription = null,
            )
            Text(text = stringResource(R.string.subscription_management_payment_issues_title))
        }
    }

    /**
     * Like noticeTextAltContent, this string is resolved from a literal integer ID.
     */
    val primaryLoadingButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2132017523))
    }

    val primaryLoadingButtonAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.upiFirstPaymentTitle))
    }

    /**
     * These three texts are the bodies that paymentMethodSheetContent wraps in surfaces.
     */
    val checkoutHeadlineContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.upiMoreOptionsActionLabel))
    }

    val checkoutSubtitleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.upiMoreOptionsDescription))
    }

    val checkoutDescriptionContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.upiMoreOptionsNoUpiRisk))
    }

    /**
     * Each flag on the state is checked on its own, so zero to three surfaces appear, in the order
     * headline, subtitle, description. For example, showHeadline false with the other two flags
     * true gives two info-colored surfaces. The parameter is named app.
     */
    val paymentMethodSheetContent: @Composable ColumnScope.(PaymentMethodSheetState) -> Unit = { app ->
        if (app.showHeadline) {
            // The first ContentSurface argument is null in all three calls. The headline uses the
            // neutral light color, while the subtitle and description share the info light color.
            ContentSurface(null, NeutralColors.neutralLight, checkoutHeadlineContent)
        }
        if (app.showSubtitle) {
            ContentSurface(null, InfoColors.infoLight, checkoutSubtitleContent)
        }
        if (app.showDescription) {
            ContentSurface(null, InfoColors.infoLight, checkoutDescriptionContent)
        }
    }

    val primaryPillButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.select_subscription_payment_method_button_cta_text))
    }

    /**
     * Emits nothing. It lets a caller fill a required composable slot with no output.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    val secondaryPillButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.forgotPassword))
    }

    /**
     * Shows the same string as promptedStickyFooterAltContent, but as a separate instance.
     */
    val primaryPillButtonLabelContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.select_payment_method_payment_deselect))
    }

    /**
     * Aligned to the start, unlike the centered info sheets. It uses the same currentDensity
     * padding and spacing.
     */
    val bottomSheetWithFooterContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(currentDensity.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(currentDensity.horizontalPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.upiFirstPaymentTitle),
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyScale.labelLarge,
            )
            // The subtitle uses headlineLarge in the variant color, while the title above it uses
            // labelLarge in onSurface.
            Text(
                text = stringResource(R.string.upiFirstPaymentSubtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TypographyScale.headlineLarge,
            )
        }
    }

    val dialogTitleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.no))
    }

    val footerTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.subscriptions_success_deduction_message))
    }

    /**
     * Color and style are set explicitly, so this text does not depend on the text style of the
     * box it is placed in.
     */
    val rowButtonContent: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(R.string.plusone_unblock_menu_item),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.headlineSmall,
        )
    }

    val tertiaryPillButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.resend_code))
    }

    val secondaryPillButtonAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    /**
     * Scoped to ListScope, so it can only be passed to slots that provide that receiver.
     */
    val listItemHeaderContent: @Composable ListScope.() -> Unit = {
        Text(text = stringResource(R.string.uel_nik_subscription_manage_bank_account_bottom_sheet_title))
    }

    val listItemContent: @Composable ListScope.() -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetListItemContentText))
    }

    val listMessageContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetListMessageText))
    }

    val errorMessageContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetErrorMessageText))
    }

    /**
     * Draws the same icon, description and tint as iconWithLabelContent. The two are separate
     * instances, so editing one leaves the other unchanged.
     */
    val iconWithLabelAltContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.payment_lock),
            contentDescription = stringResource(R.string.javaaa),
            tint = MaterialTheme.colorScheme.secondary,
        )
    }

    val shortTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetShortText))
    }

    /**
     * A third copy of the lock icon, with the same resources and tint as iconWithLabelContent.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.payment_lock),
            contentDescription = stringResource(R.string.javaaa),
            tint = MaterialTheme.colorScheme.secondary,
        )
    }

    val bodyTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetBodyText))
    }

    /**
     * Shows the same string as tertiaryPillButtonContent.
     */
    val tertiaryPillButtonAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.resend_code))
    }

    val radioButtonRowContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.select_payment_method_option_selection))
    }

    val longTextContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.uiKitBottomSheetLongText))
    }

    /**
     * The close icon has a null description and no tint, so it takes the default icon color. Any
     * screen-reader label must come from the element that wraps it.
     */
    val iconOnlyContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
        )
    }

    val radioButtonRowAltContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.select_payment_method_payment_selection_radio))
    }

    /**
     * The text gets horizontal padding on both sides and top padding from currentDensity, but no
     * bottom padding. It is styled with displayMedium.
     */
    val paymentTypeContent: @Composable (Payment.Type) -> Unit = { type ->
        Text(
            text = stringResource(
                when (type) {
                    // The when is an expression with no else branch, so it must cover every
                    // Payment.Type. Card is matched by equality and Other by type check. Adding a
                    // new Type subtype stops this from compiling until a branch is added.
                    Payment.Type.Card -> R.string.js
                    is Payment.Type.Other -> R.string.apply
                },
            ),
            modifier = Modifier
                .padding(horizontal = currentDensity.horizontalPadding)
                .padding(top = currentDensity.verticalPadding),
            style = TypographyScale.displayMedium,
        )
    }
}
