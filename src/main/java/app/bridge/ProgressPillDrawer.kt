/*
 * Draws a cross-fade between a node's own content and a rounded pill shape, driven by a progress
 * state that is read on each draw. The refs carry the outline, size and layout direction from one
 * draw to the next, so PillDrawing.drawShape gets the previous values and the outline it returns
 * is kept.
 */
package app.bridge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

internal class ProgressPillDrawer(
	val paint: Paint,
	val lastOutline: Ref.ObjectRef<Outline?>,
	val shape: RoundedCornerShape,
	val targetPadding: Long,
	val cornerRadius: Long,
	val lastLayoutDirection: Ref.ObjectRef<LayoutDirection?>,
	val lastSize: Ref.ObjectRef<Size?>,
	val progress: State<Float>,
	val animatedValue: h0.g0_2
): (ContentDrawScope) -> Unit {

	override fun invoke(scope: ContentDrawScope) {

		val state: State<Float> = progress
		val progress: Float = state.value

		// While in progress, the content fades out as the pill fades in
		when {
			// At zero or below, only the content is drawn and the pill is skipped.
			progress <= 0.0f -> scope.drawContent()
			// With progress 0.25, content is drawn at alpha 0.75 and the pill at 0.25. Each
			// saveLayer applies the paint's current alpha to everything drawn before its restore.
			progress < 1.0f -> {

				paint.alpha = 1.0f - state.value

				val contentCanvas = scope.drawContext.canvas
				contentCanvas.saveLayer(Rect(Offset.Zero, scope.size), paint)
				scope.drawContent()
				contentCanvas.restore()

				paint.alpha = state.value

				val pillCanvas = scope.drawContext.canvas
				pillCanvas.saveLayer(Rect(Offset.Zero, scope.size), paint)
				lastOutline.element = PillDrawing.drawShape(scope, shape, targetPadding, cornerRadius, animatedValue.K(), lastOutline.element, lastLayoutDirection.element, lastSize.element)
				pillCanvas.restore()
			}
			// Once progress reaches 1, the pill is drawn alone. A NaN progress matches no branch
			// and draws nothing.
			progress in 1.0f..Float.POSITIVE_INFINITY -> lastOutline.element = PillDrawing.drawShape(scope, shape, targetPadding, cornerRadius, animatedValue.K(), lastOutline.element, lastLayoutDirection.element, lastSize.element)
		}

		// Recorded after drawing, so the next call passes this frame's size and direction as the
		// last ones.
		lastSize.element = scope.size
		lastLayoutDirection.element = scope.layoutDirection
	}
}
