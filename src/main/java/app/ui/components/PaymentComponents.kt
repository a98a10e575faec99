/*
 * Compose building blocks with no shared state. A filled button passes straight to Material3. A
 * section shows or hides its body under a tappable header. An overlay grows a primary-coloured
 * circle over its content and reports when the circle is full.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.textfield.currentDensity
import kotlinx.coroutines.delay

/** A filled button. */
@Composable
fun AppFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}

/** A section whose [content] shows under its [title] while [expanded]; tapping the title calls [onToggle]. */
@Composable
fun ExpandableSection(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = currentDensity().small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted box takes all the width left after the arrow, which keeps the arrow at
            // the row's end.
            Box(Modifier.weight(1f)) { title() }
            Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        // The content animates in and out rather than switching at once.
        AnimatedVisibility(visible = expanded) { content() }
    }
}

/**
 * Draws [content] and, while [visible], a circle growing from [origin] over it for
 * [durationMillis] (after [delayMillis]); [onFinished] is called when it has grown.
 */
@Composable
fun CelebrationOverlay(
    visible: Boolean,
    durationMillis: Int,
    delayMillis: Long,
    origin: Offset,
    onFinished: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        content()
        if (visible) {
            // The animation is remembered inside the if, so hiding the overlay drops it and
            // showing the overlay again starts from 0.
            val radius = remember { Animatable(0f) }
            val color = MaterialTheme.colorScheme.primary
            // Keyed on Unit, the effect runs once per showing and ignores later changes to the
            // delays or the callback. If visible turns false first, the effect is cancelled, so
            // onFinished is then not called.
            LaunchedEffect(Unit) {
                delay(delayMillis)
                radius.animateTo(1f, tween(durationMillis))
                onFinished()
            }
            Canvas(Modifier.fillMaxSize()) {
                // The radius is the animated fraction times the canvas's longer side: on a 1080 by
                // 1920 canvas, fraction 0.5 gives 960 px. An origin of Offset.Zero means the
                // canvas centre.
                drawCircle(color, radius = radius.value * size.maxDimension, center = if (origin == Offset.Zero) center else origin)
            }
        }
    }
}
