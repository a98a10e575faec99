package app.snapfling

import y.n_2
import y.s_2

/**
 * Outcome of a fling approach: a remaining amount and the animation state it ended in.
 */
public class FlingResult<T, V : s_2>(
    @JvmField public val velocity: Float,
    @JvmField public val state: n_2<T, V>,
)
