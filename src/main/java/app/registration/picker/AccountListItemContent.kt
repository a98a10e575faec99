package app.registration.picker

import app.account.Account
import app.textfield.currentDensity
import d0.U3_2
import d0.X5_2
import d0.u0_2
import d0.v0_2
import app.compose.runtime.j0_2
import app.compose.runtime.j_2
import app.compose.runtime.l0_2

/**
 * Renders one account group: a header row with a radio button, and nested inside it a column with
 * one row per account of that group. mode selects the background color.
 */
class AccountListItemContent(
    val mode: Int,
    val onAccountSelected: (NavigationResult) -> Unit,
    val accountsState: j0_2<Map<String, List<Account>>>,
    val groupKey: String,
    val viewState: RegistrationAccountPickerViewState,
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, flags: Int) {
        // The body is skipped only when the low two bits of flags equal 2 and composer.C() returns
        // true; then composer.g() runs instead.
        if ((flags and 3) != 2 || !composer.C()) {
            val introComposable = t0.i_2.a_2.a
            val theme = v0_2.a_5
            // Even and odd rows get different background colors from the color scheme.
            val paddingLarge = when (mode % 2 == 0) {
                true -> {
                    composer.L(-1617926330)
                    val color = (composer.d(theme) as u0_2).p
                    composer.z()
                    color
                }
                false -> {
                    composer.L(-1617923671)
                    val color = (composer.d(theme) as u0_2).n
                    composer.z()
                    color
                }
            }
            val modifier = androidx.compose.foundation.a_2.a(introComposable, paddingLarge, A0.j0_2.a)
            composer.L(-1617919291)
            val action = onAccountSelected
            val memoAction = accountsState
            val memoKey = groupKey
            // Non-short-circuit or makes all three K calls run on every pass. The click action is
            // rebuilt only when one input changed or nothing was stored yet.
            val memoState = (composer.K(action) or composer.K(memoAction)) or composer.K(memoKey)
            var memoKeyResolved = composer.k()
            if (memoState || memoKeyResolved === j_2.a_2.a) {
                memoKeyResolved = FirstEntryAction(action, memoKey, memoAction)
                composer.A(memoKeyResolved)
            }
            // The cast relies on this slot holding the FirstEntryAction stored just above.
            val entryAction = memoKeyResolved as () -> Unit
            composer.z()
            val modifier2 = androidx.compose.foundation.c_2.b(modifier, false, null, entryAction, 15)
            val modifier3 = androidx.compose.foundation.layout.e_2.h(modifier2, 0.0f, currentDensity(composer).itemSpacing, 1)
            // Header row: radio button for the group.
            val strategy = G.n0_2.a(G.f_2.a, t0.c_2.a_2.j, composer, 0)
            val placeableInfo = composer.j().hashCode()
            val depth = composer.s()
            val modifier4 = t0.h_2.c(composer, modifier3)
            val composeUiNode = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                l0_2.b()
            }
            composer.B()
            // r() true means a new node is inserted with M; otherwise the existing node is reused
            // through t().
            if (composer.r()) {
                composer.M(composeUiNode)
            } else {
                composer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, strategy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, depth)
            val composeDefinition = T0.g_2.a_2.g
            // The hash is written on insert or when the stored value differs, so an unchanged hash
            // costs no update.
            if (composer.r() || composer.k() != placeableInfo) {
                B0.f_2.h(placeableInfo, composer, placeableInfo, composeDefinition)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier4)
            val density = currentDensity(composer)
            val f = density.horizontalPadding
            val density2 = currentDensity(composer)
            val density3 = currentDensity(composer)
            val modifier5 = androidx.compose.foundation.layout.e_2.j(introComposable, f, density2.topPadding, density3.horizontalPadding, 0.0f, 8)
            // The radio is checked when the selected account's groupKey matches this group. A null
            // selection leaves every radio unchecked.
            val boolean = viewState.selectedAccount?.groupKey == groupKey
            U3_2.a(boolean, modifier5, false, null, composer, 48, 56)
            // Column listing the accounts of this group.
            val strategy2 = G.p_2.a(G.f_2.c, t0.c_2.a_2.m, composer, 0)
            val placeableInfo2 = composer.j().hashCode()
            val depth2 = composer.s()
            val modifier6 = t0.h_2.c(composer, introComposable)
            val composeUiNode2 = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                l0_2.b()
            }
            composer.B()
            if (composer.r()) {
                composer.M(composeUiNode2)
            } else {
                composer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, strategy2)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, depth2)
            val composeDefinition2 = T0.g_2.a_2.g
            if (composer.r() || composer.k() != placeableInfo2) {
                B0.f_2.h(placeableInfo2, composer, placeableInfo2, composeDefinition2)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier6)
            // A groupKey missing from the map gives null, so the column stays empty and no account
            // rows are emitted.
            val accounts = accountsState.value.get(groupKey)
            composer.L(-1181229286)
            if (accounts != null) {
                for (item in accounts) {
                    val strategy3 = androidx.compose.foundation.layout.e_2.h(introComposable, 0.0f, currentDensity(composer).itemSpacing, 1)
                    val strategy4 = G.n0_2.a(G.f_2.g(currentDensity(composer).itemSpacing), t0.c_2.a_2.k, composer, 48)
                    val placeableInfo3 = composer.j().hashCode()
                    val depth3 = composer.s()
                    val modifier7 = t0.h_2.c(composer, strategy3)
                    val composeUiNode3 = T0.g_2.a_2.b_5
                    if (composer.J() == null) {
                        l0_2.b()
                    }
                    composer.B()
                    if (composer.r()) {
                        composer.M(composeUiNode3)
                    } else {
                        composer.t()
                    }
                    A0.L_2.Q(T0.g_2.a_2.f, composer, strategy4)
                    A0.L_2.Q(T0.g_2.a_2.e_4, composer, depth3)
                    val composeDefinition3 = T0.g_2.a_2.g
                    if (composer.r() || composer.k() != placeableInfo3) {
                        B0.f_2.h(placeableInfo3, composer, placeableInfo3, composeDefinition3)
                    }
                    A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier7)
                    val rowScope = G.r0_2.a
                    val weighted = rowScope.a(introComposable, 1.0f)
                    // Each of the three text cells has weight 1.0, so each gets a third of the row
                    // width.
                    X5_2.b(item.primaryText, weighted, 0L, 0L, i1.z_2.h, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131036)
                    val weighted2 = rowScope.a(introComposable, 1.0f)
                    X5_2.b(item.secondaryText, weighted2, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
                    val weighted3 = rowScope.a(introComposable, 1.0f)
                    X5_2.b(item.tertiaryText, weighted3, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
                    // Closes the row node opened by B() in this iteration. Opens and closes must
                    // pair one for one.
                    composer.I()
                }
            }
            // Closes the group started with L before the loop, then the column node and the header
            // row node, in reverse order of opening.
            composer.z()
            composer.I()
            composer.I()
        } else {
            composer.g()
        }
    }
}
