package app.flowlayout

/**
 * Layout node that loosens the minimum constraints along its [orientation] and may let the
 * child grow without bound on that axis.
 */
class FlowLayoutModifierNode(i: Int) : t0.i_2.c_2(), T0.A_2 {

    constructor() : this(0) {
        // This constructor always throws.
        throw NullPointerException()
    }

    lateinit var orientation: Direction

    /** When set, the child may measure with an unbounded maximum along [orientation]. */
    var unbounded: Boolean = false

    lateinit var alignmentCallback: Function2<q1.l, q1.m_2, q1.j_2>

    override fun d(
        measureScope: androidx.compose.ui.layout.t_2,
        measurable: R0.A_2,
        constraints: Long,
    ): R0.C_2 {
        // The minimum along the orientation axis is relaxed to 0, and the cross-axis minimum is
        // kept. Horizontal keeps minHeight, Vertical keeps minWidth, and any other direction keeps
        // neither.
        val minWidth = if (orientation != Direction.Vertical) 0 else q1.a_2.k(constraints)
        val minHeight = if (orientation == Direction.Horizontal) q1.a_2.j(constraints) else 0
        val placeable = measurable.o(
            q1.b_2.a(
                minWidth,
                if (orientation != Direction.Vertical && unbounded) Int.MAX_VALUE else q1.a_2.i(constraints),
                minHeight,
                if (orientation == Direction.Horizontal || !unbounded) q1.a_2.h(constraints) else Int.MAX_VALUE,
            )
        )
        // The reported size is clamped back into the incoming constraints even when the child
        // measured larger. A child 500 wide with a maximum of 300 reports 300.
        val width = Q9.f_2.K(placeable.a_5, q1.a_2.k(constraints), q1.a_2.i(constraints))
        val height = Q9.f_2.K(placeable.b, q1.a_2.j(constraints), q1.a_2.h(constraints))
        val placement = WrapContentPlacementBlock(this, width, placeable, height, measureScope)
        return measureScope.K(width, height, x9.v_2.a, placement)
    }
}
