/*
 * Maps one argument to a result, with the operation chosen by the opcode given at construction.
 * Each branch casts the argument to the type it expects, so an argument of the wrong type throws
 * ClassCastException. Opcode 0 builds the deletion command that the editor handler's branch 25
 * passes to collectEdits. Other branches wrap values, add segment labels or apply semantics, and
 * the last one packs two rounded floats into one Long.
 */
package app.dispatch

import android.view.View
import app.MiscFunction
import app.bridge.ConstantSupplier
import app.controls.SlidingControl
import app.editing.DeleteSurroundingCommand
import app.geometry.SizeValue
import app.mechanics.MechanicsContext
import app.dispatch.OverlayState
import app.segments.SegmentLabels
import app.semantics.SemanticsHelper
import app.semantics.SemanticsModifiers
import app.semantics.SemanticsScope
import app.text.Flag
import app.text.FlagValue
import app.textinput.AnnotatedStateHolder
import app.ui.UiModifier
import app.units.Dimension
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity

class ComposeUiLambda(
    val opcode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val state = p1 as AnnotatedStateHolder
                // A null boundary offset gives null instead of a command. Otherwise the second
                // argument is the boundary minus the low 32 bits of the packed selection: for
                // example, boundary 12 and low half 9 give 3.
                return state.boundaryOffset()?.let {
                    DeleteSurroundingCommand(0, it.toInt() - (0xffffffffL and state.selection).toInt())
                }
            }
            1 -> {
                return SemanticsModifiers.semantics(p1 as UiModifier, MiscFunction(6))
            }
            2 -> {
                val control = p1 as SlidingControl
                control.add(ConstantSupplier(0), SegmentLabels.textButtonLabelContent)
                control.add(ConstantSupplier(0), SegmentLabels.itemLabelContent)
                return Unit
            }
            3 -> {
                SemanticsHelper.apply(p1 as SemanticsScope)
                return Unit
            }
            4 -> {
                return Dimension(p1 as Float)
            }
            5 -> {
                val list = p1 as List<*>
                // The first element must be a non-null Boolean, or the !! throws
                // NullPointerException.
                val flag = (list[0] as Boolean?)!!
                (list[1] as Flag?)!!
                return FlagValue(0, flag)
            }
            6 -> {
                p1 as MechanicsContext
                return Unit
            }
            7 -> {
                val view = p1 as View
                val request = MoveServiceActivity.NO_REQUEST
                return Unit
            }
            else -> {
                val offset = p1 as OverlayState
                val w = Math.round(offset.x)
                val h = Math.round(offset.y)
                // Height goes in the low 32 bits and is masked so a negative value cannot
                // sign-extend over the width in the high 32 bits; for example, x 3.4 and y 7.6
                // round to 3 and 8, giving (3 shl 32) or 8.
                return SizeValue((h.toLong() and 0xFFFFFFFFL).or(w.toLong() shl 32))
            }
        }
    }
}
