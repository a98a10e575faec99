package app.billing.wallet

import b1.B_2
import b1.E_2

import com.google.android.gms.internal.measurement.Y1_2

import e1.Y_2
import e1.c_2

import app.payment2.Card

import x9.u_2

/**
 * Replaces the semantics of a wallet row with the card's text. The last four digits
 * are marked as a span when they were found inside that text.
 */
class WalletItemSemantics(
    val text: String,
    val matchStart: Int,
    val walletItem: Card
) : (E_2) -> Unit {

    /**
     * A span covers matchStart up to matchStart plus the digits' length. For example, start 5 with
     * "1234" gives 5 to 9.
     */
    override fun invoke(receiver: E_2) {
        B_2.f(receiver, c_2(
            text,
            if (matchStart >= 0) {
                // Only a start of zero or more gets a span, so a failed indexOf
                // (-1) gets none.
                Y1_2.s(
                    c_2.d_2(
                        matchStart,
                        walletItem.lastFourDigits().length + matchStart,
                        Y_2(walletItem.lastFourDigits())
                    )
                )
            } else {
                u_2.a
            }
        ))
    }
}
