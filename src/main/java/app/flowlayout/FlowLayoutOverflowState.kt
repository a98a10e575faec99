/*
 * Keeps cached data for a leading and a trailing overflow element for one overflow type.
 * updateAnchors fills in the sizes and measurables from the given elements. selectOverflowState
 * later picks which cached size, if any, applies to the requested side. Whenever an element is
 * refreshed its placeable field is cleared, so it has to be set again after updateAnchors before
 * it is read.
 */
package app.flowlayout

import kotlin.NoWhenBranchMatchedException

/**
 * Holds the measurables, placeables and intrinsic sizes of the start and end overflow
 * elements for the given overflow [type].
 */
class FlowLayoutOverflowState(
    val type: FlowLayoutOverflow.OverflowType,
) {

    var startMeasurable: R0.A_2? = null
    var startPlaceable: androidx.compose.ui.layout.y_2? = null

    var endMeasurable: R0.A_2? = null
    var endPlaceable: androidx.compose.ui.layout.y_2? = null

    var startPosition: v.g_2? = null
    var endPosition: v.g_2? = null

    /**
     * Returns the cached size of the overflow element to use, or null when none applies.
     */
    fun selectOverflowState(useStart: Boolean, lineIndex: Int, crossAxisSize: Int): v.g_2? {
        val ordinal = type.ordinal
        // Ordinals 0 and 1 fall straight through to null. Ordinal 2 can only yield the start size,
        // ordinal 3 can yield the start or the end size, and any other ordinal throws.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
                if (useStart) {
                    return startPosition
                }
                // The end size is returned only when lineIndex + 1 and crossAxisSize are both
                // non-negative; otherwise control reaches the final null.
                if (lineIndex + 1 >= 0 && crossAxisSize >= 0) {
                    return endPosition
                }
            } else if (useStart) {
                return startPosition
            }
        }
        return null
    }

    /**
     * Caches the intrinsic sizes and measurables of the start and end overflow elements.
     */
    fun updateAnchors(start: R0.l?, end: R0.l?, constraints: Long) {
        val orientedConstraints =
            U0.J_2.g(
                    constraints,
                    LayoutOrientation.Horizontal,
            )
        // A null element leaves the values cached earlier for that side untouched.
        start?.let {
            val maxHeight =
                q1.a_2.h(
                        orientedConstraints
                )
            // The first size component comes from V at the oriented maximum height, and the second
            // comes from h0 applied to that first value.
            val width = it.V(maxHeight)
            startPosition = v.g_2(v.g_2.a(width, it.h0(width)))
            // The measurable is kept only if the element is also an R0.A_2. The placeable is reset
            // so that an earlier one is not reused with the new sizes.
            startMeasurable = start as? R0.A_2
            startPlaceable = null
        }
        end?.let {
            val maxHeight =
                q1.a_2.h(
                        orientedConstraints
                )
            val width = it.V(maxHeight)
            endPosition = v.g_2(v.g_2.a(width, it.h0(width)))
            endMeasurable = end as? R0.A_2
            endPlaceable = null
        }
    }

    /**
     * Equality and the hash depend on type alone, so two states with different cached sizes still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is FlowLayoutOverflowState) {
            if (type == other.type) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val hash = B0.r_2.b(0, type.hashCode() * 31, 31)
        return 0.hashCode() + hash
    }

    override fun toString(): String =
        "FlowLayoutOverflowState(type=" + type + ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)"
}
