package app.render

import android.graphics.Rect
import android.graphics.RectF
import geometry.FloatRect
import results.SerializerMarker
import unit.IntRect

// ─── To Android ──────────────────────────────────────────────────────────────

/** Converts this [IntRect] to an Android [Rect] (integer bounds). */
fun IntRect.toRect(): Rect =
    Rect(left, top, right, bottom)

/** Converts this [FloatRect] to an Android [Rect] (integer bounds, truncated). */
@SerializerMarker
fun FloatRect.toAndroidRect(): Rect =
    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

/** Converts this [FloatRect] to an Android [RectF] (float bounds). */
fun FloatRect.toAndroidRectF(): RectF =
    RectF(left, top, right, bottom)

// ─── From Android ────────────────────────────────────────────────────────────

/** Converts this Android [Rect] (integer bounds) to a [FloatRect]. */
fun Rect.fromRect(): FloatRect =
    FloatRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

/** Converts this Android [RectF] (float bounds) to a [FloatRect]. */
fun RectF.fromRectF(): FloatRect =
    FloatRect(left, top, right, bottom)
