/*
 * Maps an integer call site to one of eleven small behaviours, each chosen by a when on callSite.
 * Every branch first casts its argument to the type it expects, so an argument of the wrong type
 * throws ClassCastException. Branches that only cast return Unit. The others return a built value,
 * a decoded value, the argument itself, or null.
 */
package app

import android.view.View
import androidx.datastore.core.CorruptionException
import com.zalbetia.dxa.data.dao.impl.ImageDaoSqlite

/** Single-argument function whose behaviour is chosen by [callSite]. **/
class MiscFunction(
    val callSite: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when (callSite) {
            0 -> {
                val semantics = p as SemanticsScope
                semantics.set(SemanticsKeys.ROLE, NodeRole.IMAGE)
                Unit
            }
            1 -> {
                val state = p as TextInputState
                val number = state.targetIndex()
                if (number != null) {
                    // Worked example: a target index of 10 with a range end of 4 gives
                    // TextEditCommand(0, 6).
                    val intValue = number.toInt()
                    val range = state.range
                    // The low 32 bits of the packed range hold its end
                    TextEditCommand(0, intValue - (range and 0xffffffffL).toInt())
                } else {
                    // With no target index, the branch returns null instead of a command.
                    null
                }
            }
            2 -> {
                p as SemanticsScope
                Unit
            }
            3 -> {
                // The exception's content is not inspected. Any corruption yields the same fresh
                // PreferencesSnapshot(1, true).
                p as CorruptionException
                PreferencesSnapshot(1, true)
            }
            4 -> {
                val pair = p as Pair<*, *>
                (pair.second as ValueHolder).read()
            }
            5 -> {
                val semantics = p as SemanticsScope
                semantics.setMode(0)
                Unit
            }
            6 -> ImageDaoSqlite.decode(p as String)
            // Identity branch: the argument is returned unchanged.
            7 -> p
            8 -> {
                p as View
                Unit
            }
            9 -> {
                p as AnimationFrame
                Unit
            }
            else -> {
                val vector = p as Offset2
                val x = vector.x
                val y = vector.y
                // Pack both floats into one long: x in the high 32 bits, y in the low 32 bits
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                // y is masked before the or, because a negative y has its sign bit set. Without
                // the mask, toLong would sign-extend it and fill the high 32 bits with ones,
                // wiping out x.
                ScopeHolder(packed)
            }
        }
    }
}
