/*
 * Shows the Project Prefix title and an environment picker inside a G.s_2 scope. The selected
 * callback is wrapped in KeyboardCallback(5, selected) and remembered in its own group, so the
 * picker gets the same Function1 across recompositions. current and options go to
 * showEnvironmentPicker unchanged.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.billing.autopay.KeyboardCallback
import app.settings.ProjectPrefix
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import d0.X5_2

class ProjectPrefixSheet(
    val current: ProjectPrefix,
    val selected: Function1<ProjectPrefix, Unit>,
    val options: List<ProjectPrefix>
) :
    Function3<G.s_2, Composer, Int, Unit> {
        override fun invoke(
            modal: G.s_2,
            composer: Composer,
            changed: Int,
        ) {
            var dirty: Int
            // modal is compared only when bits 0x6 are unset; 0x4 marks it changed and 0x2
            // unchanged.
            if (changed and 0x6 == 0) {
                dirty =
                    changed or if (composer.changed(modal)) 0x4 else 0x2
            } else {
                dirty = changed
            }
            if (dirty and 0x13 == 0x12 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            X5_2.b(
                "Project Prefix",
                androidx.compose.foundation.layout.e_2.h(
                    modal.a(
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
            // The remembered callback lives in this group, which endReplaceableGroup closes before
            // the picker is called.
            composer.startReplaceableGroup(273143847)
            val callback = selected
            val invalid = composer.changed(callback)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, so the first pass always builds
            // the wrapper. Later passes rebuild it only when selected has changed.
            if (invalid || remembered == Composer.Empty) {
                remembered = KeyboardCallback(5, callback)
                composer.updateRememberedValue(remembered)
            }
            val onSelected = remembered as Function1<ProjectPrefix, Unit>
            composer.endReplaceableGroup()
            showEnvironmentPicker(
                modifier = null,
                currentEnv = current,
                environments = options,
                onEnvironmentSelected = onSelected,
                composer = composer,
                size = 0,
            )
        }
    }
