/*
 * Two Compose bottom sheets for choosing how to pay. One lists the wallet's cards for picking and
 * ends with a row that asks the host to add a method. The other launches the provider's form for a
 * card or a bank account and turns the wallet item it returns into a Card. Neither keeps its own
 * state: which sheet shows, which card is selected and what a dismiss does all belong to the
 * caller through the lambdas.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.billing.wallet.WalletItemContent
import app.payment2.Card
import app.textfield.currentDensity
import com.draratix.mobile.R
import mapping.CardAccountMapper
import model.PaymentType
import model.WalletItem

/** The wallet's payment methods to pick one from, with a row that adds a new one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodSheet(
    onDismiss: () -> Unit,
    onSelect: (Card) -> Unit,
    onAddNew: () -> Unit,
    items: List<Card>,
    itemKey: (Card) -> Any?,
    isSelected: (Card) -> Boolean,
    title: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = containerColor, contentColor = contentColor) {
        Column(Modifier.padding(horizontal = currentDensity().medium)) {
            title()
            LazyColumn {
                // Rows are keyed by itemKey, or by the card's text form when itemKey gives null,
                // and keys must be unique within the list. Expired cards are shown but can't be
                // tapped.
                items(items, key = { itemKey(it) ?: it.toString() }) { card ->
                    WalletItemContent(
                        walletItem = card,
                        modifier = Modifier.fillMaxWidth().clickable(enabled = !card.isExpired) { onSelect(card) },
                        selected = isSelected(card),
                        expired = card.isExpired,
                    )
                }
                // The add row always comes last, after every card, and it shows even when the
                // wallet is empty.
                item {
                    ListItem(
                        headlineContent = { Text(stringResource(R.string.add_payment_method)) },
                        leadingContent = { Icon(Icons.Filled.Add, contentDescription = null) },
                        modifier = Modifier.clickable(onClick = onAddNew),
                    )
                }
            }
        }
    }
}

/**
 * Adds a card or a bank account through the provider's form (IFrameActivity), saved to the
 * wallet; the method it returns is handed to [onCardAdded].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddCardSheet(
    onDismiss: () -> Unit,
    onCardAdded: (Card) -> Unit,
    containerColor: Color,
    contentColor: Color,
) {
    val context = LocalContext.current
    // The launcher is registered during composition and remembered, so the result comes back to
    // this sheet even though the form runs in another activity.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled form, or one that returns no data, does nothing and leaves the sheet open.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // From API 33 the typed getParcelableExtra is used; earlier versions have only the
            // untyped, deprecated one.
            val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra("new_wallet_item", WalletItem::class.java)
            else @Suppress("DEPRECATION") data.getParcelableExtra<WalletItem>("new_wallet_item")
            // When the item can't be mapped to a Card, nothing is reported. A mapped card is
            // marked as a new account before it is handed on.
            CardAccountMapper.toCardAccount(item)?.let { onCardAdded(it.copy(isNewAccount = true)) }
        }
    }
    // The form is opened by explicit class name, told which kind of method to add and told to save
    // it to the wallet.
    fun open(paymentType: String) = launcher.launch(Intent().setClassName(context, PROVIDER_FORM)
        .putExtra("payment_type", paymentType).putExtra("save_to_wallet", true))
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = containerColor, contentColor = contentColor) {
        Column(Modifier.padding(bottom = currentDensity().large)) {
            // Each row passes its PaymentType's value as payment_type, so the form knows whether
            // to ask for a card or a bank account.
            ListItem(headlineContent = { Text(stringResource(R.string.add_card)) }, modifier = Modifier.clickable { open(PaymentType.TYPE_CARD.value) })
            ListItem(headlineContent = { Text(stringResource(R.string.add_checking_savings)) }, modifier = Modifier.clickable { open(PaymentType.TYPE_BANK.value) })
        }
    }
}

/** The activity that shows the provider's add-payment-method form. */
private const val PROVIDER_FORM = "com.draratix.mobile.ui.billing.wallet.IFrameActivity"
