package app.registration.picker

import app.account.Account
import d0.X5_2
import d0.h6_2
import d0.i6_2
import d0.u0_2
import d0.v0_2
import e1.V_2
import app.compose.runtime.j0_2
import app.compose.runtime.j_2

class AccountListItemHost(
    val items: List<String>,
    val onAccountSelected: (NavigationResult) -> Unit,
    val accountsState: j0_2<Map<String, List<Account>>>,
    val viewState: RegistrationAccountPickerViewState,
) : Function4<I.f_2, Int, j_2, Int, Unit> {
    override fun invoke(itemParam: I.f_2, index: Int, composer: j_2, flags: Int) {
        var mask = flags
        // When the caller left bits 1–2 unset, they are filled from K: 4 if itemParam changed, 2
        // if not. Bits 16/32 are filled the same way for index.
        if ((flags and 6) == 0) {
            mask = flags or if (composer.K(itemParam)) 4 else 2
        }
        if ((flags and 48) == 0) {
            mask = mask or if (composer.m(index)) 32 else 16
        }
        // mask and 0x93 equals 146 (2 + 16 + 128) only when neither parameter changed and bit 0 is
        // clear. That result goes to w, and false skips the body.
        if (!composer.w(mask and 1, (mask and 0x93) != 146)) {
            composer.g()
            return
        }
        // index must be within items.
        val item = items.get(index)
        composer.L(1838298000)
        X5_2.a(
            V_2.a((composer.d(i6_2.a_5) as h6_2).i, (composer.d(v0_2.a_5) as u0_2).q, 0L, null, null, 0L, 0L, null, null, 16777214),
            p0.e_2.b(-2133833937, AccountListItemContent(index, onAccountSelected, accountsState, item, viewState), composer),
            composer,
            48,
        )
        composer.z()
    }
}
