/*
 * Renders the App Settings part of a sheet inside a G.s_2 scope. It first decides whether the body
 * can be skipped. Otherwise it passes the "App Settings" title to X5_2.b in labelLarge style, with
 * a modifier built from scope.a and the density's padding. It then hands settings and
 * onSettingChange to showSettingsContent.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import billing.AccountDetailsOptions.BillingState
import d0.X5_2

class AppSettingsSheet(val settings: BillingState, val onSettingChange: Function1<BillingState, Unit>):
        Function3<G.s_2, Composer, Int, Unit> {
        override fun invoke(
            scope: G.s_2,
            composer: Composer,
            changed: Int,
        ) {
            var dirty: Int
            // Bits 0x6 clear means the caller did not say whether scope changed, so it is compared
            // here: 0x4 marks it changed, 0x2 unchanged.
            if (changed and 0x6 == 0) {
                dirty =
                    changed or if (composer.changed(scope)) 0x4 else 0x2
            } else {
                dirty = changed
            }
            // Skips only when the masked bits come out at 0x12. For example, changed = 0 with an
            // unchanged scope gives dirty = 0x2, and 0x2 and 0x13 = 0x2, so the body still runs.
            if (dirty and 0x13 == 0x12 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            X5_2.b(
                "App Settings",
                androidx.compose.foundation.layout.e_2.h(
                    scope.a(
                        Modifier,
                        t0.c_2.a_2.n
                    ), currentDensity(composer).padding, 0f, 2
                ),
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.labelLarge,
                composer,
                0x6,
                0,
                0xfffc
            )
            showSettingsContent(
                billingState = settings,
                onSettingChange = onSettingChange,
                modifier = null,
                composer = composer,
                size = 0,
            )
        }
    }
