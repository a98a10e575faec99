package app.bridge

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * Reveals its content with a circle that grows from [center] while [checked] and shrinks back when
 * unchecked. The circle reaches the farthest corner of the measured size.
 */
@Composable
fun AnimatedCircularProgress(
    checked: Boolean,
    modifier: Modifier = Modifier,
    durationMillis: Int,
    color: Color = MaterialTheme.colorScheme.primary,
    center: Offset,
    onAnimationFinished: ((Float) -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The size state is created once and shared by both size listeners, so the radius follows
    // the last measured size.
    val sizeState = remember { mutableStateOf(IntSize.Zero) }
    // Target 1 when checked and 0 otherwise, so unchecking shrinks the circle to zero.
    val progress = animateFloatAsState(
        targetValue = if (checked) 1.0f else 0.0f,
        animationSpec = tween(durationMillis, easing = FastOutLinearInEasing),
        label = "CircularAnimation",
        finishedListener = onAnimationFinished,
    )
    val size = sizeState.value
    // largest distance from the center to any corner of the measured size
    val corners = listOf(
        Offset.Zero,
        Offset(size.width.toFloat(), 0.0f),
        Offset(0.0f, size.height.toFloat()),
        Offset(size.width.toFloat(), size.height.toFloat()),
    )
    // Example: center at the origin in a 300 by 400 box gives distances 0, 300, 400 and 500,
    // so the radius is 500.
    val maxDistance = corners.maxOf { (it - center).getDistance() }
    // At zero progress no draw modifier is attached.
    if (progress.value == 0.0f) {
        Box(modifier = modifier.onSizeChanged { sizeState.value = it }) {
            content()
        }
    } else {
        val drawer = remember(color, maxDistance, center, progress) {
            RingFadeDrawer(color, maxDistance, center, progress)
        }
        Box(modifier = modifier.onSizeChanged { sizeState.value = it }.drawWithContent(drawer)) {
            content()
        }
    }
}
