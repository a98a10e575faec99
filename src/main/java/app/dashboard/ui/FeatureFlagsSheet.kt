/*
 * Renders the Feature Flags part of a sheet inside a G.s_2 scope. The scope check and the title
 * follow the same pattern as the other sheets: "Feature Flags" goes to X5_2.b in labelLarge style,
 * padded by the density's padding. The flag map and the toggle callback are then passed to
 * showFeatureList.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import app.settings3.FeaturesManager.FeatureKey
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import d0.X5_2

class FeatureFlagsSheet(val flags: Map<FeatureKey<Boolean>, ToggleableState>, val onToggle: Function2<FeatureKey<Boolean>, ToggleableState, Unit>):
        Function3<G.s_2, Composer, Int, Unit> {
        override fun invoke(
            scope: G.s_2,
            composer: Composer,
            changed: Int,
        ) {
            var dirty: Int
            // The scope is compared only when the caller left bits 0x6 unset; a changed scope adds
            // 0x4 and an equal one adds 0x2.
            if (changed and 0x6 == 0) {
                dirty =
                    changed or if (composer.changed(scope)) 0x4 else 0x2
            } else {
                dirty = changed
            }
            // The body is skipped only when dirty and 0x13 equals 0x12 and the composer reports
            // skipping; a bare 0x2 from this check alone never matches.
            if (dirty and 0x13 == 0x12 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            X5_2.b(
                "Feature Flags",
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
            // flags and onToggle go to showFeatureList as they are, with no remembered wrapper
            // around the callback.
            showFeatureList(
                modifier = null,
                features = flags,
                onToggle = onToggle,
                composer = composer,
                size = 0,
            )
        }
    }
