/*
 * Gives each component a draw node that paints a translucent black overlay over its content while
 * the component is pressed, focused or hovered. The node starts collecting the component's
 * interaction stream when it is attached. A collector counts the interactions and turns the counts
 * into three flags stored on the node. It requests a redraw only when a flag flips. The draw pass
 * reads those flags and picks a single overlay, with pressed taking priority over focused and
 * focused over hovered.
 */
package app

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import app.focus.FocusInteraction
import app.focus.HoverInteraction
import app.focus.Interaction
import app.focus.InteractionChannel
import app.focus.PressInteraction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Indication that draws a translucent overlay while the component is pressed, focused or hovered.
 */
object DebugIndication : ShaderHolder {
    /**
     * Each call builds a new node, so every component keeps its own flags and counters, and the
     * singleton holds no state.
     */
    override fun create(interactionSource: InteractionChannel): DelegatableNode {
        return DebugIndicationInstance(interactionSource)
    }

    /**
     * Equality is identity, and the constant hash code stays consistent with it because there is
     * only one instance.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1

    class DebugIndicationInstance(
        val interactionSource: InteractionChannel,
    ) : Modifier.Node(), DrawModifierNode {

        // State tracking
        var pressed = false
        var focused = false
        var hovered = false

        /**
         * Modifier.Node's coroutineScope is cancelled on detach, so collection stops then. A later
         * attach launches a new collector whose counts start again from zero.
         */
        override fun onAttach() {
            // Start collecting interactions when node is attached
            coroutineScope.launch {
                interactionSource.interactions.collect(InteractionCollector(this@DebugIndicationInstance))
            }
        }

        /**
         * Only one overlay is ever drawn. If pressed and hovered are both true, only the 0.3 alpha
         * rectangle appears. Focus and hover share the 0.1 alpha, so the two look the same.
         */
        override fun ContentDrawScope.draw() {
            // Draw component behind the debug indication
            drawContent()

            // Apply debug visualization based on state
            when {
                pressed -> {
                    drawRect(Color.Black.copy(alpha = 0.3f), size = size)
                }
                focused -> {
                    drawRect(Color.Black.copy(alpha = 0.1f), size = size)
                }
                hovered -> {
                    drawRect(Color.Black.copy(alpha = 0.1f), size = size)
                }
                else -> {
                    // No debug visualization when not interacting
                }
            }
        }

        /**
         * Counters are used instead of booleans so that overlapping interactions of one kind are
         * tracked. For example, Press, Press, Release leaves pressCount at 1, so pressed stays
         * true.
         */
        private class InteractionCollector(
            private val instance: DebugIndicationInstance,
        ) : FlowCollector<Interaction> {

            // Track active interactions
            private var pressCount = 0
            private var focusCount = 0
            private var hoverCount = 0

            /**
             * Any interaction type not listed leaves every count unchanged, but the comparison
             * below still runs and finds nothing to update.
             */
            override suspend fun emit(value: Interaction) {
                // Update interaction counts
                when (value) {
                    is PressInteraction.Press -> pressCount++
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressCount--
                    is FocusInteraction.Focus -> focusCount++
                    is FocusInteraction.Unfocus -> focusCount--
                    is HoverInteraction.Enter -> hoverCount++
                    is HoverInteraction.Exit -> hoverCount--
                }

                // Update instance state based on counts
                val newPressed = pressCount > 0
                val newFocused = focusCount > 0
                val newHovered = hoverCount > 0

                // Only invalidate if state has changed
                var invalidate = false
                if (instance.pressed != newPressed) {
                    instance.pressed = newPressed
                    invalidate = true
                }
                if (instance.focused != newFocused) {
                    instance.focused = newFocused
                    invalidate = true
                }
                if (instance.hovered != newHovered) {
                    instance.hovered = newHovered
                    invalidate = true
                }

                // invalidateDraw reruns only the draw pass, not measurement or layout.
                if (invalidate) {
                    // Invalidate to redraw
                    instance.invalidateDraw()
                }
            }
        }
    }
}
