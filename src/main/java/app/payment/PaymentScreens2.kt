/*
 * Builds the payment bottom sheets in Compose: PaymentDialog and SurchargeDialog wrap the
 * Material3 modal sheet around PaymentOptionsSheet and ConfirmationContent, and WalletSheet hands
 * a wallet list and add button to the app.bridge sheet. The wrappers forward their styling
 * parameters unchanged and route each callback to one control in the content. Only
 * PaymentOptionsSheet keeps state, a checkbox flag that its two cards report on click. Headings
 * take the theme's onSurface color and spacing from currentDensity.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bridge.ActionCard
import app.bridge.ModalBottomSheet
import app.bridge.PrimaryPillButton
import app.bridge.SecondaryPillButton
import app.bridge.SelectableListItem
import app.textfield.currentDensity
import app.ui.theme.TypographyScale

/**
 * checked starts as true and is held with remember, not rememberSaveable, so it resets to true
 * whenever this composable leaves and re-enters composition. The caller's modifier goes on both
 * the heading and the Column, so any padding it carries applies to each.
 */
@Composable
fun PaymentOptionsSheet(
    modifier: Modifier = Modifier,
    onOptionA: ((Boolean) -> Unit)?,
    onOptionB: ((Boolean) -> Unit)?,
) {
    val density = currentDensity()
    val textColor = MaterialTheme.colorScheme.onSurface
    // Selection state shared by the option row and both action cards.
    val checked = remember { mutableStateOf(true) }

    Text(
        text = stringResource(2132019584),
        style = TypographyScale.labelMedium,
        color = textColor,
        modifier = modifier.padding(density.large).semantics { heading() },
    )

    // Bottom and side padding of density.large are added after whatever the caller's modifier
    // already holds; children sit density.medium apart.
    Column(
        modifier = modifier.padding(bottom = density.large).padding(horizontal = density.large),
        verticalArrangement = Arrangement.spacedBy(density.medium),
    ) {
        // Only the row click toggles the flag: the Checkbox gets onCheckedChange = null, so it
        // just shows checked.value, and the selected semantics report that same value.
        SelectableListItem(
            modifier = Modifier.semantics { selected = checked.value },
            trailingContent = null,
            leadingContent = {
                Checkbox(checked = checked.value, onCheckedChange = null)
            },
            contentPadding = PaddingValues(),
            onClick = { checked.value = !checked.value },
            headlineContent = {},
        )

        // checked.value is read at tap time, not at composition: if the user clears the box and
        // then taps, onOptionA receives false. A null onOptionA disables the card, and the safe
        // call covers that case as well.
        ActionCard(
            onClick = { onOptionA?.invoke(checked.value) },
            enabled = onOptionA != null,
        ) {}

        // Same rule for onOptionB; PaymentDialog leaves it null unless onCancel is given.
        ActionCard(
            onClick = { onOptionB?.invoke(checked.value) },
            enabled = onOptionB != null,
        ) {}

        Text(
            text = stringResource(2132019591),
            style = TypographyScale.displayMedium,
            modifier = Modifier.padding(top = density.large, bottom = density.medium),
        )
    }
}

/**
 * onConfirm drives the first card and onCancel the second, each receiving the checkbox flag.
 * containerColor and contentColor have no defaults, so every caller must pass them; the other
 * sheet parameters default to BottomSheetDefaults and ModalBottomSheetDefaults values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onConfirm: ((Boolean) -> Unit)?,
    onCancel: ((Boolean) -> Unit)? = null,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
) {
    // Named in full so it resolves to the Material3 sheet rather than the imported
    // app.bridge.ModalBottomSheet, whose parameters differ.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = contentWindowInsets,
        properties = properties,
        content = {
            PaymentOptionsSheet(
                onOptionA = onConfirm,
                onOptionB = onCancel,
            )
        },
    )
}

/**
 * Emits the heading and the lazy list as siblings, so their placement depends on the caller's
 * layout; each string becomes one card.
 */
@Composable
fun WalletItemList(
    items: List<String>,
    onItemClick: (String) -> Unit,
    onItemAction: ((String) -> Unit)?,
    footerContent: (@Composable () -> Unit)?,
    onItemSecondaryAction: ((String) -> Unit)?,
) {
    val density = currentDensity()
    val textColor = MaterialTheme.colorScheme.onSurface

    Text(
        text = stringResource(2132019378),
        style = TypographyScale.labelMedium,
        color = textColor,
        modifier = Modifier.padding(density.large).semantics { heading() },
    )
    LazyColumn(
        contentPadding = PaddingValues(density.large),
        verticalArrangement = Arrangement.spacedBy(density.medium),
    ) {
        // Without keys, cards are tracked by position; duplicate strings give separate cards that
        // pass the same string to onItemClick. An empty list leaves only the footer slot.
        items(items) { item ->
            ActionCard(
                onClick = { onItemClick(item) },
            ) { Text(item) }
        }
        // Added even when footerContent is null; it then draws nothing but still follows the cards
        // as a list item.
        item {
            footerContent?.invoke()
        }
    }
}

/**
 * The add button goes above WalletItemList, and fabContent becomes the list footer. tonalElevation
 * is forwarded as the bridge sheet's elevation, and containerColor and contentColor again have no
 * defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onItemClick: (String) -> Unit,
    onAddClick: () -> Unit,
    walletItems: List<String>,
    onItemAction: ((String) -> Unit)?,
    onItemSecondaryAction: ((String) -> Unit)?,
    fabContent: (@Composable () -> Unit)?,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
) {
    // content is left empty; everything visible is supplied through sheetContent.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        content = {},
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = contentWindowInsets,
        properties = properties,
        sheetContent = {
            // The add button sits in the sheet's header, above the list.
            IconButton(onClick = onAddClick) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
            WalletItemList(
                items = walletItems,
                onItemClick = onItemClick,
                onItemAction = onItemAction,
                footerContent = fabContent,
                onItemSecondaryAction = onItemSecondaryAction,
            )
        },
    )
}

/**
 * The heading reuses resource 2132019584, as PaymentOptionsSheet does, and both buttons are given
 * empty content lambdas.
 */
@Composable
fun ConfirmationContent(
    modifier: Modifier = Modifier,
    message: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val density = currentDensity()
    val textColor = MaterialTheme.colorScheme.onSurface

    Column(
        modifier = modifier.padding(density.large),
        verticalArrangement = Arrangement.spacedBy(density.large),
    ) {
        Text(
            text = stringResource(2132019584),
            style = TypographyScale.labelMedium,
            color = textColor,
            modifier = Modifier.semantics { heading() },
        )
        // message fills the resource's format placeholder; this vertical padding adds to the
        // Column's density.large spacing.
        Text(
            text = stringResource(2132018241, message),
            style = TypographyScale.headlineSmall,
            color = textColor,
            modifier = Modifier.padding(vertical = density.large),
        )
        PrimaryPillButton(
            onClick = onConfirm,
        ) {}
        SecondaryPillButton(
            onClick = onCancel,
        ) {}
    }
}

/**
 * surchargePercent is passed on as the message string without parsing, so a value such as "2.5"
 * appears exactly as given inside resource 2132018241. Continue and cancel clicks go to the two
 * buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurchargeDialog(
    modifier: Modifier = Modifier,
    surchargePercent: String,
    onDismiss: () -> Unit,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
) {
    // Fully qualified, as in PaymentDialog, to pick the Material3 sheet.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = contentWindowInsets,
        properties = properties,
        content = {
            ConfirmationContent(
                message = surchargePercent,
                onConfirm = onContinueClick,
                onCancel = onCancelClick,
            )
        },
    )
}
