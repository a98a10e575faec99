package app.billing.wallet

import A.I_2
import A.l0_2

import A0.L_2
import A0.c0_2

import G.n0_2

import androidx.compose.foundation.layout.LayoutWeightElement

import d0.A2_2
import d0.X5_2
import d0.y2_2

import app.payment2.Card

import theme.AppTheme

import typography.AppTypography

fun WalletItemContent(
    walletItem: Card,
    modifier: t0.i_2?,
    selected: Boolean,
    expired: Boolean,
    trailingAction: p0.d_2?,
    parentComposer: h0.j_2,
    changed: Int,
    defaults: Int
) {
    // Each parameter owns a slot in dirty: walletItem 0x6, modifier 0x30, selected 0x180, expired
    // 0xc00, the two fixed flags 0x6000 and 0x30000, and trailingAction 0x180000. A slot already
    // filled in changed is kept as given.
    val composer = parentComposer.x(-999818309)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.p(walletItem)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        // A defaulted parameter fills both bits of its slot and is not passed to composer.K or
        // composer.e for comparison.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.K(modifier)) 32 else 16)
    }
    val selectedDefaulted = defaults and 4
    var currentSelected = selected
    if (selectedDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(selected)) 256 else 128)
    }
    val expiredDefaulted = defaults and 8
    var currentExpired = expired
    if (expiredDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.e(expired)) 2048 else 1024)
    }
    // Two further parameters that are always false
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.e(false)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.e(false)) 131072 else 65536)
    }
    val trailingDefaulted = defaults and 0x40
    var currentTrailing = trailingAction
    if (trailingDefaulted != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.p(trailingAction)) 1048576 else 524288)
    }
    // Skipping needs bit 0 clear and the lower bit of every slot set, which is what masking with
    // 0x92493 and comparing to 0x92492 (599186) tests. composer.C() must also return true.
    if ((dirty and 0x92493) == 599186 && composer.C()) {
        composer.g()
    } else {
        val emptyModifier = t0.i_2.a_2.a
        // Defaults are resolved only when the body runs. On the skip path the current values stay
        // as passed, and those are what the restart below captures.
        if (modifierDefaulted != 0) {
            currentModifier = emptyModifier
        }
        if (selectedDefaulted != 0) {
            currentSelected = false
        }
        if (expiredDefaulted != 0) {
            currentExpired = false
        }
        if (trailingDefaulted != 0) {
            currentTrailing = null
        }
        composer.L(1953926428)
        // The name and index are stored without a key. They are computed on the first pass through
        // this group and read back afterwards, even when a different walletItem arrives.
        var cachedName = composer.k()
        val empty = h0.j_2.a_2.a
        if (cachedName === empty) {
            cachedName = walletItem.toString()
            composer.A(cachedName)
        }
        val cardName = cachedName as String
        var cachedIndex = R.c_2.b(composer, false, 1953928346)
        if (cachedIndex === empty) {
            // indexOf gives -1 when the digits are absent from the name, and WalletItemSemantics
            // then adds no span.
            cachedIndex = cardName.indexOf(walletItem.lastFourDigits())
            composer.A(cachedIndex)
        }
        val lastFourIndex = (cachedIndex as Number).toInt()
        composer.V(false)
        val alphaModifier = c0_2.c(currentModifier, if (currentExpired) 0.38f else 1.0f)
        composer.L(1953935157)
        val walletItemChanged = composer.p(walletItem)
        var cachedSemantics = composer.k()
        // The semantics object is rebuilt when composer.p(walletItem) is true, but it still uses
        // the name and index kept from the first pass.
        if (walletItemChanged || cachedSemantics === empty) {
            cachedSemantics = WalletItemSemantics(cardName, lastFourIndex, walletItem)
            composer.A(cachedSemantics)
        }
        val semantics = cachedSemantics as (b1.E_2) -> Unit
        composer.V(false)
        val semanticsModifier = b1.s_2.a(alphaModifier, semantics)

        // Outer row: card art, details column and trailing column
        val rowPolicy = n0_2.a(G.f_2.g(AppTheme.spacing(composer).large), t0.c_2.a_2.k, composer, 48)
        // Every layout node follows this order: read the hash and locals, open with B(), create
        // through constructor when composer.S is set or reuse with t(), then set the policy,
        // locals, hash and modifier. The hash is rewritten only when S is set or the stored value
        // differs.
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.Q()
        val rowModifier = t0.h_2.c(composer, semanticsModifier)
        val constructor = T0.g_2.a_2.b_5
        composer.B()
        if (composer.S) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        val setMeasurePolicy = T0.g_2.a_2.f
        L_2.Q(setMeasurePolicy, composer, rowPolicy)
        val setLocals = T0.g_2.a_2.e_4
        L_2.Q(setLocals, composer, rowLocals)
        val setCompositeHash = T0.g_2.a_2.g
        if (composer.S || composer.k() != rowHash) {
            O1.b_2.k(rowHash, composer, rowHash, setCompositeHash)
        }
        val setModifier = T0.g_2.a_2.d_4
        L_2.Q(setModifier, composer, rowModifier)

        // Card art with the optional badge in its bottom end corner
        val boxPadding = androidx.compose.foundation.layout.e_2.j(emptyModifier, 0.0f,
            AppTheme.spacing(composer).medium, 0.0f, AppTheme.spacing(composer).small, 5)
        val boxPolicy = G.k_2.d(t0.c_2.a_2.i, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.Q()
        val boxModifier = t0.h_2.c(composer, boxPadding)
        composer.B()
        if (composer.S) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        L_2.Q(setMeasurePolicy, composer, boxPolicy)
        L_2.Q(setLocals, composer, boxLocals)
        if (composer.S || composer.k() != boxHash) {
            O1.b_2.k(boxHash, composer, boxHash, setCompositeHash)
        }
        L_2.Q(setModifier, composer, boxModifier)
        val artPadding = androidx.compose.foundation.layout.e_2.j(emptyModifier, 0.0f, 0.0f,
            AppTheme.spacing(composer).small, AppTheme.spacing(composer).small, 3)
        val network = walletItem.network
        // Artwork follows the network enum's ordinal, so reordering that enum changes which
        // drawable each card gets. An ordinal above 5 throws.
        val artRes = when (network.ordinal) {
            0 -> 2131231594
            1 -> 2131231608
            2 -> 2131231596
            3 -> 2131231602
            4 -> 2131231447
            5 -> 2131231433
            else -> throw NoWhenBranchMatchedException()
        }
        val art = Z0.b_2.a(artRes, 0, composer)
        val accountType = walletItem.accountType
        // Networks at ordinals 1 and 3 also split on account type ordinal 0 or 1. Any other
        // account type throws, as does any network ordinal above 5.
        val description: String = when (network.ordinal) {
            0 -> B0.f_2.a(composer, 1599345729, 2132019611, composer, false)
            1 -> {
                composer.L(-1959784551)
                val label = when (accountType.ordinal) {
                    0 -> B0.f_2.a(composer, 1599352001, 2132019616, composer, false)
                    1 -> B0.f_2.a(composer, 1599355338, 2132019617, composer, false)
                    else -> {
                        // L and V stay paired on every branch, including the ones that throw.
                        composer.L(1599349129)
                        composer.V(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.V(false)
                label
            }
            2 -> B0.f_2.a(composer, 1599359653, 2132019613, composer, false)
            3 -> {
                composer.L(-1959342987)
                val label = when (accountType.ordinal) {
                    0 -> B0.f_2.a(composer, 1599366247, 2132019614, composer, false)
                    1 -> B0.f_2.a(composer, 1599369768, 2132019615, composer, false)
                    else -> {
                        composer.L(1599363373)
                        composer.V(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.V(false)
                label
            }
            4 -> B0.f_2.a(composer, 1599373924, 2132019612, composer, false)
            5 -> B0.f_2.a(composer, 1599377157, 2132018252, composer, false)
            else -> {
                composer.L(1599343788)
                composer.V(false)
                throw NoWhenBranchMatchedException()
            }
        }
        l0_2.a(art, description, artPadding, null, null, 0.0f, composer, 0, 120)
        composer.L(1599380472)
        // The badge is composed only for the selected row and sits inside the art box.
        if (currentSelected) {
            val badgeModifier = androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.a_2.a(emptyModifier,
                A2_2.a(composer).a, N.f_2.a), AppTheme.spacing(composer).small)
            y2_2.a(Z0.b_2.a(2131231503, 6, composer), null, badgeModifier, A2_2.a(composer).b, composer, 48, 0)
        }
        composer.V(false)
        composer.V(true)

        // Details column: masked number and subtitle
        if (!(1.0f > 0.0)) {
            H.a_2.a("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill makes the details column take the width left over after the art box
        // and the trailing column.
        val columnModifier = androidx.compose.foundation.layout.e_2.h(LayoutWeightElement(1.0f, true), 0.0f,
            AppTheme.spacing(composer).medium, 1)
        val verticalArrangement = G.f_2.c
        val columnPolicy = G.p_2.a(verticalArrangement, t0.c_2.a_2.m, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.Q()
        val columnNodeModifier = t0.h_2.c(composer, columnModifier)
        composer.B()
        if (composer.S) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        L_2.Q(setMeasurePolicy, composer, columnPolicy)
        L_2.Q(setLocals, composer, columnLocals)
        if (composer.S || composer.k() != columnHash) {
            O1.b_2.k(columnHash, composer, columnHash, setCompositeHash)
        }
        L_2.Q(setModifier, composer, columnNodeModifier)
        // For last four digits "4242" the title reads "**** 4242".
        val maskedNumber = String.format("**** %s", walletItem.lastFourDigits())
        val titleStyle = AppTheme.themedTextStyle(AppTypography.title)
        X5_2.b(maskedNumber, null, A2_2.a(composer).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
        composer.L(-227440852)
        val subtitle: String?
        if (walletItem.hasStatusLabel) {
            subtitle = B0.f_2.a(composer, 117474718, 2132019185, composer, false)
        } else {
            var text = walletItem.description
            val blank = text.isBlank()
            val funding = walletItem.funding
            if (!blank) {
                composer.L(117603120)
                val business = Card.AccountType.BUSINESS
                if (accountType == business && funding == Card.FundingType.CREDIT) {
                    composer.L(117753625)
                    text = text + " - " + I_2.O(2132018235, composer)
                    composer.V(false)
                } else if (accountType == business && funding == Card.FundingType.DEBIT) {
                    composer.L(118019450)
                    text = text + " - " + I_2.O(2132018236, composer)
                    composer.V(false)
                } else {
                    composer.L(118127640)
                    composer.V(false)
                }
                composer.V(false)
                subtitle = text
            } else {
                composer.L(118196987)
                val business = Card.AccountType.BUSINESS
                var label: String? = null
                if (accountType == business && funding == Card.FundingType.CREDIT) {
                    label = B0.f_2.a(composer, 118348887, 2132018235, composer, false)
                } else if (accountType != business || funding != Card.FundingType.DEBIT) {
                    composer.L(118663847)
                    composer.V(false)
                } else {
                    label = B0.f_2.a(composer, 118584952, 2132018236, composer, false)
                }
                composer.V(false)
                subtitle = label
            }
        }
        composer.V(false)
        composer.L(1599409033)
        if (subtitle != null) {
            val subtitleStyle = AppTypography.subtitle
            X5_2.b(subtitle, null, A2_2.a(composer).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
        }
        composer.V(false)
        composer.V(true)

        // Trailing column holding the optional action
        val endAlignment = t0.c_2.a_2.o
        val trailingPolicy = G.p_2.a(verticalArrangement, endAlignment, composer, 54)
        val trailingHash = composer.T.hashCode()
        val trailingLocals = composer.Q()
        val trailingModifier = t0.h_2.c(composer, emptyModifier)
        composer.B()
        if (composer.S) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        L_2.Q(setMeasurePolicy, composer, trailingPolicy)
        L_2.Q(setLocals, composer, trailingLocals)
        if (composer.S || composer.k() != trailingHash) {
            O1.b_2.k(trailingHash, composer, trailingHash, setCompositeHash)
        }
        L_2.Q(setModifier, composer, trailingModifier)
        composer.L(1599421946)
        if (currentTrailing != null) {
            val top = AppTheme.spacing(composer).large
            val end = AppTheme.spacing(composer).large
            composer.L(1599430156)
            val bottom = AppTheme.spacing(composer).large
            composer.V(false)
            val actionModifier = androidx.compose.foundation.layout.f_2.a(androidx.compose.foundation.layout.e_2.j(emptyModifier,
                0.0f, top, end, bottom, 1), Float.NaN, 24)
            val actionPolicy = G.p_2.a(G.f_2.g(AppTheme.spacing(composer).small), endAlignment, composer, 48)
            val actionHash = composer.j().hashCode()
            val actionLocals = composer.Q()
            val actionNodeModifier = t0.h_2.c(composer, actionModifier)
            composer.B()
            if (composer.S) {
                composer.M(constructor)
            } else {
                composer.t()
            }
            L_2.Q(setMeasurePolicy, composer, actionPolicy)
            L_2.Q(setLocals, composer, actionLocals)
            if (composer.S || composer.k() != actionHash) {
                O1.b_2.k(actionHash, composer, actionHash, setCompositeHash)
            }
            L_2.Q(setModifier, composer, actionNodeModifier)
            // Shifting right by 15 moves the trailingAction slot from 0x180000 to 0x30, which
            // becomes the action's second argument slot. The 6 fills the first slot.
            currentTrailing.invoke(G.t_2.a, composer, 6 or ((dirty shr 15) and 0x70))
            composer.V(true)
        }
        composer.V(false)
        composer.L(1599443495)
        composer.V(false)
        // These close the trailing column and then the outer row. Each V(true) pairs with one B().
        composer.V(true)
        composer.V(true)
    }
    // The restart captures the resolved current values together with the original changed and
    // defaults, so recomposing this scope repeats the same call.
    val scope = composer.X()
    if (scope != null) {
        scope.d = WalletItemContentRestart(walletItem, currentModifier, currentSelected, currentExpired, currentTrailing,
            changed, defaults)
    }
}
