package app.bridge

fun AnimatedCircularProgress(
    checked: Boolean,
    modifier: t0.i_2.a_2,
    durationMillis: Int,
    color: Long,
    center: Long,
    onAnimationFinished: ((Float) -> Unit)?,
    content: p0.d_2,
    composer: h0.j_2,
    changed: Int
) {
    val composer2 = composer.x(-43141464)
    // Each argument adds its own bits: checked 4 or 2, center 16384 or 8192, onAnimationFinished
    // 131072 or 65536, by whether the composer reports a change.
    val dirty = changed or (if (composer2.e(checked)) 4 else 2) or 0x430 or
        (if (composer2.n(center)) 16384 else 8192) or
        (if (composer2.p(onAnimationFinished)) 131072 else 65536)
    val modifier2: t0.i_2.a_2
    var color2 = color
    // Skip only when the masked bits show no change and the composer allows it; the received
    // modifier is then kept.
    if ((0x92493 and dirty) == 599186 && composer2.C()) {
        composer2.g()
        modifier2 = modifier
    } else {
        composer2.w0()
        val empty = h0.j_2.a_2.a
        val dirty2: Int
        if ((changed and 1) != 0 && !composer2.d0()) {
            composer2.g()
            dirty2 = dirty and 0x1c00.inv()
            modifier2 = modifier
        } else {
            modifier2 = t0.i_2.a_2.a
            // On the default path the passed color is replaced by the one read from d0.v0_2.a_5,
            // and the modifier resets to t0.i_2.a_2.a.
            color2 = (composer2.d(d0.v0_2.a_5) as d0.u0_2).a
            dirty2 = dirty and 0x1c00.inv()
        }
        composer2.W()
        composer2.L(610272567)
        var remembered = composer2.k()
        // The size state starts at q1.l(0L), is created once and is shared by both size listeners,
        // so the radius follows the last measured size.
        if (remembered == empty) {
            remembered = A.H_2.y(q1.l(0L))
            composer2.A(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeState: h0.o1_2<q1.l> = remembered as h0.j0_2<q1.l>
        composer2.V(false)
        // Target 1 when checked and 0 otherwise, so unchecking shrinks the circle to zero.
        val target = if (checked) 1.0f else 0.0f
        val progress = y.g_2.b(
            target,
            y.m_2.c(durationMillis, 0, y.C_2.c, 2),
            "CircularAnimation",
            onAnimationFinished,
            composer2,
            ((dirty2 shr 3) and 0xe000) or 0xc00,
            4
        )
        // largest distance from the center to any corner of the measured size
        var maxDistance = z0.b_2.c(z0.b_2.f(center, 0L))
        // Size packs width in the high 32 bits and height in the low 32; offsets here are packed
        // the same way, with x high.
        val widthBits = (sizeState.value.a shr 32).toInt().toFloat().toRawBits().toLong()
        val toTopRight = z0.b_2.c(
            z0.b_2.f(center, (0.0f.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32))
        )
        val height = (sizeState.value.a and 0xffffffffL).toInt().toFloat()
        val zeroBits = 0.0f.toRawBits().toLong()
        val toBottomLeft = z0.b_2.c(
            z0.b_2.f(center, (height.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32))
        )
        val cornerWidth = (sizeState.value.a shr 32).toInt().toFloat()
        val cornerHeight = (sizeState.value.a and 0xffffffffL).toInt().toFloat()
        val cornerWidthBits = cornerWidth.toRawBits().toLong()
        val distances = floatArrayOf(
            toTopRight,
            toBottomLeft,
            z0.b_2.c(
                z0.b_2.f(center, (cornerHeight.toRawBits().toLong() and 0xffffffffL) or (cornerWidthBits shl 32))
            )
        )
        // Example: center at the origin in a 300 by 400 box gives distances 0, 300, 400 and 500,
        // so the radius is 500.
        for (i in 0 until 3) {
            maxDistance = Math.max(maxDistance, distances[i])
        }
        val progressValue: Float = progress.value
        val topStart = t0.c_2.a_2.a
        // The branches open different groups, so crossing zero progress replaces the layout; at
        // zero no draw modifier is attached.
        if (progressValue == 0.0f) {
            composer2.L(1739673672)
            composer2.L(610309888)
            var sizeListener = composer2.k()
            if (sizeListener == empty) {
                sizeListener = C.z0_2(7, sizeState)
                composer2.A(sizeListener)
            }
            @Suppress("UNCHECKED_CAST")
            val onSizeChanged = sizeListener as (q1.l) -> Unit
            composer2.V(false)
            val measured = androidx.compose.ui.layout.v_2.a(modifier2, onSizeChanged)
            val measurePolicy = G.k_2.d(topStart, false)
            val hash = composer2.T.hashCode()
            val localMap = composer2.Q()
            val materialized = t0.h_2.c(composer2, measured)
            val constructor = T0.g_2.a_2.b_5
            composer2.B()
            if (composer2.S) {
                composer2.M(constructor)
            } else {
                composer2.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer2, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer2, localMap)
            val setHash = T0.g_2.a_2.g
            if (composer2.S || composer2.k() != hash) {
                O1.b_2.k(hash, composer2, hash, setHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer2, materialized)
            content.invoke(composer2, 6)
            composer2.V(true)
            composer2.V(false)
        } else {
            composer2.L(1739238618)
            composer2.L(610296096)
            var sizeListener = composer2.k()
            if (sizeListener == empty) {
                sizeListener = A.x_2(8, sizeState)
                composer2.A(sizeListener)
            }
            @Suppress("UNCHECKED_CAST")
            val onSizeChanged = sizeListener as (q1.l) -> Unit
            composer2.V(false)
            val measured = androidx.compose.ui.layout.v_2.a(modifier2, onSizeChanged)
            composer2.L(610297993)
            // The drawer is rebuilt when center, color, radius or the progress state changes, or
            // when the slot is still empty.
            val invalid = ((dirty2 and 0xe000) == 16384) or
                (composer2.n(color2) or composer2.l(maxDistance) or composer2.K(progress))
            var drawer = composer2.k()
            if (invalid || drawer == empty) {
                val ringDrawer = RingFadeDrawer(color2, maxDistance, center, progress)
                composer2.A(ringDrawer)
                drawer = ringDrawer
            }
            @Suppress("UNCHECKED_CAST")
            val onDraw = drawer as (C0.c_2) -> Unit
            composer2.V(false)
            val drawn = androidx.compose.ui.draw.a_2.c(measured, onDraw)
            val measurePolicy = G.k_2.d(topStart, false)
            val hash = composer2.T.hashCode()
            val localMap = composer2.Q()
            val materialized = t0.h_2.c(composer2, drawn)
            val constructor = T0.g_2.a_2.b_5
            composer2.B()
            if (composer2.S) {
                composer2.M(constructor)
            } else {
                composer2.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer2, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer2, localMap)
            val setHash = T0.g_2.a_2.g
            if (composer2.S || composer2.k() != hash) {
                O1.b_2.k(hash, composer2, hash, setHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer2, materialized)
            content.invoke(composer2, 6)
            composer2.V(true)
            composer2.V(false)
        }
    }
    val scope = composer2.X()
    if (scope != null) {
        // The restart repeats the call with the resolved modifier and color.
        scope.d = CircularProgressRestart(
            checked,
            modifier2,
            durationMillis,
            color2,
            center,
            onAnimationFinished,
            content,
            changed
        )
    }
}
