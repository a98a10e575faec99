/*
 * Crossfades between targets, keyed by the target's runtime class rather than its value.
 */
package app.bridge

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun TypedCrossfade(
    target: Any,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "TypedCrossfade",
    content: @Composable (Any) -> Unit,
) {
    val transition = updateTransition(target, label)
    // Since contentKey is the class, a change between two values of the same class updates the
    // content in place without a fade. For example, going from one String to another String does
    // not fade, but going from a String to an Int does.
    transition.Crossfade(
        modifier = modifier,
        animationSpec = animationSpec,
        contentKey = { it::class },
        content = content,
    )
}
