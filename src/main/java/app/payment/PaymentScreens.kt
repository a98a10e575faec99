/*
 * Builds the Jetpack Compose UI for a payment confirmation screen. BillingScreen reads a
 * PaymentConfirmationViewModel.ViewState and picks a header block by confirmation type: a
 * thank-you message, a disconnect-notice message, or the cut-out layout with timeframe and safety
 * sections. It then always shows PaymentSummary and at most one PromoCard. User choices leave the
 * screen only through the actions callback as PaymentConfirmationAction values, and the only state
 * kept is a remembered scheduled flag. Several branches also read AppConfig.flavor, so the same
 * view state can render differently for each Opco value.
 */
package app.payment

import accounts.Account
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.LinkText
import app.bridge.NavigationIconType
import app.bridge.PrimaryButton
import app.bridge.SecondaryButton
import app.di.AppConfig
import app.settings.Opco
import fees.PaymentFee
import app.util.combine.DateFormats2 as DateFormatters
import app.payment2.Card as PaymentMethod
import styles.AppColors
import app.ui.theme.TypographyScale as AppTypography
import app.ui.theme.BrandColors
import theme.semiBold
import theme.spacing
import java.time.LocalDate

@Composable
/**
 * `LabeledValueRow`
 *
 * A labeled value row that displays a leading label and a trailing value,
 * each taking an equal weight of the row.
 *
 * @param label The primary text for the row.
 * @param value The secondary text or value displayed to the side of the label.
 * @param modifier Optional modifier to apply to the outer row container.
 */
fun LabeledValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Merging descendants makes accessibility services treat the row as a single node instead of
    // two separate texts.
    Row(modifier = modifier.semantics(mergeDescendants = true) {}) {
        Text(
            text = label,
            modifier = Modifier.weight(1f)
        )
        // The value Text carries a description joining label and value, so label "Account Number"
        // with value "123" is announced as "Account Number, 123".
        Text(
            value,
            Modifier.weight(1f).semantics { contentDescription = "$label, $value" },
            textAlign = TextAlign.End
        )
    }
}

/**
 * Takes already-resolved strings for five fixed rows inside a bordered box. The fee caption is
 * emitted outside that bordered Column, so it lands below the border in the caller's layout.
 */
@Composable
fun PaymentSummary(
    selectedPaymentDate: LocalDate,
    paymentFee: PaymentFee,
    paymentCard: PaymentMethod,
    accountNumber: String,
    serviceAddress: String,
    phoneNumber: String,
    modifier: Modifier = Modifier
) {
    // Modifier order decides which side of the border each padding falls on: the first padding
    // adds top space outside the border, and the second insets the rows inside it.
    Column(
        modifier = modifier
            .padding(top = spacing.extraLarge)
            .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.small)
            .padding(spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        // Sets the default style for every Text in the rows, because LabeledValueRow passes no
        // style of its own.
        ProvideTextStyle(AppTypography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
            LabeledValueRow("Payment Date", DateFormatters.monthDayYear.format(selectedPaymentDate))
            // The payment method's display text comes straight from its toString().
            LabeledValueRow("Payment Method", paymentCard.toString())
            LabeledValueRow("Account Number", accountNumber)
            LabeledValueRow("Service Address", serviceAddress)
            LabeledValueRow("Phone Number", phoneNumber)
        }
    }
    if (paymentFee !is PaymentFee.None) {
        // For a Surcharge with percentage 2.5 and amount 1234.5 the text reads "Your payment
        // includes a 2.5% ($1,234.50) surcharge fee." %.1f keeps one decimal and %,.2f adds
        // grouping and two decimals, using the default locale's separators.
        val feeText = when (paymentFee) {
            is PaymentFee.Surcharge -> "Your payment includes a %.1f%% (\$%,.2f) surcharge fee."
                .format(paymentFee.percentage, paymentFee.amount)
            is PaymentFee.ConvenienceFee -> "Your payment includes a \$%,.2f convenience fee."
                .format(paymentFee.amount)
            is PaymentFee.None -> ""
        }
        Text(
            feeText,
            Modifier.padding(top = spacing.small),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.captionSmall
        )
    }
}

/**
 * Cut-out header: the given image above centered headline and caption texts, then a body line. The
 * column merges into one accessibility node, and the image has a null description, so only the
 * texts are read.
 */
@Composable
fun PaymentConfirmation(
    image: Painter,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(image, contentDescription = null, modifier = Modifier.padding(bottom = spacing.large))
        Text(
            "Thank you for your payment to restore your service",
            Modifier.padding(bottom = spacing.small),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTypography.headline
        )
        Text(
            "A confirmation email will be sent to you shortly.",
            Modifier.padding(bottom = spacing.medium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
        Text(
            "Your service will be turned back on after we fully process your payment.",
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.bodyMedium
        )
    }
}

/**
 * Draws an inline Card with the title above the body, merged into one accessibility node; it takes
 * no dismiss callback.
 */
@Composable
fun InfoDialog(
    title: String,
    body: String,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier.semantics(mergeDescendants = true) {}) {
        Text(title)
        Text(body)
    }
}

@Composable
fun SafetyTips(
    outageReported: Boolean,
    paymentProcessed: Boolean,
    modifier: Modifier = Modifier
) {
    // The header row and tips merge into one accessibility node, so they are read together.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
            Icon(painterResource(2131231481), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text(
                "Safety",
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.title.semiBold()
            )
        }
        // Without a reported outage, four precautions are shown, separated by "\n\n" so each sits
        // apart with a blank line between.
        val tips = if (outageReported) {
            ""
        } else {
            "Ensure circuit breakers are off\n\nRemove fuses if applicable\n\nRemove flammable materials from heat sources\n\nUnplug sensitive electronics and large appliances"
        }
        Text(tips, color = MaterialTheme.colorScheme.onSurface, style = AppTypography.bodyMedium)
    }
}

/**
 * A header row, HTML-formatted restoration text, an optional note and, for one flavor, a Contact
 * Us button. BillingScreen passes a lambda that sends PaymentConfirmationAction.ContactUs as
 * onDismiss.
 */
@Composable
fun TimeframeSection(
    paymentProcessed: Boolean,
    outageReported: Boolean,
    useAlternateIcon: Boolean,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
            Icon(
                painterResource(if (useAlternateIcon) 2131231444 else 2131231422),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                "Timeframe",
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.title.semiBold()
            )
        }
        // outageReported is tested first, so when both flags are true the outage branch wins over
        // the paymentProcessed text.
        val bodyText = when {
            outageReported -> ""
            paymentProcessed -> "<b>Accounts that have been cut out and have paid will have service restored no later than the end of the next business day.</b>"
            else -> "<b>We\u2019ll restore your service by the end of the next business day.</b>"
        }
        // fromHtml turns the <b> tags into a bold span; 1.8.em sets line height relative to the
        // font size.
        Text(
            AnnotatedString.fromHtml(bodyText),
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 1.8.em,
            style = AppTypography.bodyMedium
        )
        // The note text is used only when neither flag is true, the same case as the else branch
        // of bodyText.
        LinkText(
            text = if (!outageReported && !paymentProcessed) {
                "If your service is not restored within this timeframe, call 1-800-555-0100.\n\n If your balance was paid on a weekend or holiday, service will be restored the next business day."
            } else {
                ""
            },
            style = AppTypography.caption,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The button appears only for the Opco.PECO flavor and only while the payment is not yet
        // processed.
        if (AppConfig.flavor == Opco.PECO && !paymentProcessed) {
            PrimaryButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("Contact Us")
            }
        }
    }
}

/**
 * AppScreen supplies the scaffold and the top bar, whose close icon sends
 * PaymentConfirmationAction.Close. The opt-in is required for the experimental Material 3 API used
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingScreen(
    viewState: PaymentConfirmationViewModel.ViewState,
    actions: (PaymentConfirmationAction) -> Unit
): Unit = AppScreen(
    modifier = Modifier.fillMaxWidth(),
    topBar = { scrollBehavior ->
        AppTopBar(
            title = "Payment Confirmation",
            onNavigationClick = { actions(PaymentConfirmationAction.Close) },
            navigationIcon = NavigationIconType.Close,
            scrollBehavior = scrollBehavior
        )
    }
) {
    // Width is capped at 480dp and centered, so content does not stretch on wide screens.
    Column(
        modifier = Modifier
            .widthIn(max = 480.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = spacing.medium)
    ) {
        // Recomputed only when paymentDate changes. A date after today, such as tomorrow, counts
        // as scheduled; today or earlier does not. LocalDate.now() is read only on recomputation.
        val isScheduled = remember(viewState.paymentDate) {
            viewState.paymentDate.isAfter(LocalDate.now())
        }
        // Only DISCONNECT_NOTICE and CUT_OUT have their own layouts; every other type shows just
        // the thank-you message above the summary.
        when (viewState.confirmationType) {
            PaymentConfirmationType.DISCONNECT_NOTICE -> {
                ThankYouMessage(Modifier.fillMaxWidth(), isScheduled)
                // The first three operating companies use the notice due date, the others the next day.
                val disconnectDueDate = when (AppConfig.flavor.ordinal) {
                    // Branches use Opco declaration order, so reordering or adding entries changes
                    // which date a flavor gets; an ordinal above 5 throws.
                    0, 1, 2 -> viewState.disconnectDueDate
                    3, 4, 5 -> LocalDate.now().plusDays(1L)
                    else -> throw NoWhenBranchMatchedException()
                }
                // paymentDate is passed as DisconnectNotice's today parameter, which it compares
                // with the current date.
                DisconnectNotice(
                    disconnectDueDate,
                    viewState.paymentDate,
                    Modifier.padding(top = spacing.medium)
                )
            }
            PaymentConfirmationType.CUT_OUT -> {
                Column(verticalArrangement = Arrangement.spacedBy(spacing.extraLarge)) {
                    val outageReported = viewState.outageReported
                    // The image resource is chosen by outageReported alone; paymentProcessed does
                    // not affect it.
                    val image = if (outageReported) {
                        painterResource(2131231616)
                    } else {
                        painterResource(2131231615)
                    }
                    PaymentConfirmation(image, Modifier.fillMaxWidth())
                    val opco = AppConfig.flavor
                    val paymentProcessed = viewState.paymentProcessed
                    // && binds tighter than ||, so each line is a separate case. The first two
                    // cases apply to Opco.BGE with either an unprocessed payment or a reported
                    // outage. The third applies to Opco.PECO with an unprocessed payment and no
                    // outage. These cases put an InfoDialog card here, and every other combination
                    // gets a divider.
                    if (opco == Opco.BGE && !paymentProcessed ||
                        opco == Opco.BGE && outageReported ||
                        opco == Opco.PECO && !paymentProcessed && !outageReported
                    ) {
                        InfoDialog("", "")
                    } else {
                        HorizontalDivider()
                    }
                    // The fourth argument becomes TimeframeSection's onDismiss, so its Contact Us
                    // button sends PaymentConfirmationAction.ContactUs.
                    TimeframeSection(
                        viewState.paymentProcessed,
                        viewState.outageReported,
                        viewState.useAlternateIcon,
                        { actions(PaymentConfirmationAction.ContactUs) }
                    )
                    SafetyTips(outageReported, paymentProcessed)
                    // Opco.BGE with a processed payment and no outage is the one BGE case that
                    // skips the upper card, so it gets this card after the safety tips instead. As
                    // a result, BGE shows exactly one InfoDialog in every case.
                    if (opco == Opco.BGE && paymentProcessed && !outageReported) {
                        InfoDialog("", "")
                    }
                }
            }
            else -> ThankYouMessage(Modifier.fillMaxWidth(), isScheduled)
        }
        // Shown for every confirmation type. Its fee caption follows directly below the bordered
        // box.
        PaymentSummary(
            viewState.paymentDate,
            viewState.paymentFee,
            viewState.paymentMethod,
            viewState.accountNumber,
            viewState.serviceAddress,
            viewState.phoneNumber
        )
        // The when stops at the first matching branch, so at most one promo shows, in priority
        // order: assistance, then paperless, then AutoPay.
        when {
            // Requires assistance eligibility plus an account status of PastDue, Disconnected or
            // FinalNotice.
            viewState.isAssistanceEligible && (
                viewState.accountStatus is Account.Status.PastDue ||
                    viewState.accountStatus is Account.Status.Disconnected ||
                    viewState.accountStatus is Account.Status.FinalNotice
                ) -> PromoCard(
                painterResource(2131231430),
                "We're here to help",
                "Looking for other options to help with your utility bill payments?",
                "Find Assistance Programs",
                { actions(PaymentConfirmationAction.FindAssistancePrograms) },
                modifier = Modifier.padding(vertical = spacing.extraLarge)
            )
            // && binds before ||, so showPaperlessPromo alone shows this card even when the user
            // is already enrolled or not eligible.
            viewState.isPaperlessEligible && !viewState.isPaperlessEnrolled || viewState.showPaperlessPromo -> PromoCard(
                painterResource(2131231477),
                "Same bill, easier access",
                "Save paper by getting your bill and energy usage online. Receive an email when your bill is ready to view.",
                "Enroll in Paperless eBill",
                { actions(PaymentConfirmationAction.EnrollInPaperless) },
                modifier = Modifier.padding(vertical = spacing.extraLarge)
            )
            viewState.isAutoPayEligible && !viewState.isAutoPayEnrolled -> PromoCard(
                painterResource(2131231422),
                "Simplify payments and avoid late fees",
                "Save time by setting up automatic on-time payments from your bank account.",
                "Enroll in AutoPay",
                { actions(PaymentConfirmationAction.EnrollInAutoPay) },
                modifier = Modifier.padding(vertical = spacing.extraLarge)
            )
            else -> {}
        }
    }
}

/**
 * The click is exposed twice: as a merged-semantics click labelled with cta for accessibility
 * services, and through the SecondaryButton. Both call the same onClick.
 */
@Composable
fun PromoCard(
    icon: Painter,
    headline: String,
    body: String,
    cta: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(AppColors.surfaceLight, MaterialTheme.shapes.medium)
            .padding(spacing.large)
            .semantics(mergeDescendants = true) {
                // Returning true reports the accessibility action as handled.
                this.onClick(label = cta, action = {
                    onClick()
                    true
                })
            },
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            Icon(icon, contentDescription = null, tint = BrandColors.primary)
            Text(headline, style = AppTypography.title.semiBold())
        }
        Text(body, style = AppTypography.bodySmall)
        SecondaryButton(onClick = onClick, loading = false) {
            Text(cta)
        }
    }
}

@Composable
fun ThankYouMessage(
    modifier: Modifier = Modifier,
    isScheduled: Boolean
) {
    // Icon, headline and caption merge into one accessibility node; the icon has a null
    // description, so only the texts are read.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painterResource(2131231587),
            contentDescription = null,
            modifier = Modifier.padding(bottom = spacing.large),
            tint = AppColors.success
        )
        // isScheduled comes from BillingScreen's remembered check of whether the payment date is
        // after today.
        val title = when {
            isScheduled -> "Thank you for scheduling your payment"
            else -> "Thank you for your payment"
        }
        Text(
            title,
            Modifier.padding(bottom = spacing.small),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTypography.headline
        )
        Text(
            "A confirmation email will be sent to you shortly.",
            Modifier,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
    }
}

/**
 * The today parameter receives the payment date from BillingScreen, not necessarily the current
 * date.
 */
@Composable
fun DisconnectNotice(
    disconnectDate: LocalDate?,
    today: LocalDate,
    modifier: Modifier = Modifier
) {
    // The generic message is used when no due date is known or the payment date equals the current
    // date. Otherwise the due date is formatted with monthDayYear into the message; for example, a
    // payment scheduled for tomorrow with a known due date shows that due date.
    val message = when {
        disconnectDate == null || today == LocalDate.now() ->
            "Your payment will be processed within the hour and you will no longer be at risk of service disconnection."
        else -> {
            val formatted = DateFormatters.monthDayYear.format(disconnectDate)
            "When your payment is successfully processed before your disconnect notice due date of $formatted, you will no longer be at risk of service disconnection."
        }
    }
    Text(
        message,
        modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTypography.bodyMedium
    )
}
