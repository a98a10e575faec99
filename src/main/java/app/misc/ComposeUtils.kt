/*
 * Shared helpers: calling an untyped lambda as a composable, rounding a float rectangle to ints,
 * formatting floats to one decimal, wrapping a string as a content-type list and reading it back,
 * and throwing on a null provided value.
 */
package app.misc

import app.compose.runtime.Composer
import autofill.ContentType
import autofill.ContentTypeList
import config.ConfigStore
import geometry.FloatRect
import kotlin.math.max
import kotlin.math.pow
import unit.IntRect

const val DEFAULT_DECIMALS = 0

/**
 * Unchecked cast: a block that does not take (Composer, Int) fails only when it is invoked, here
 * with this composer and 1.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.invokeComposable(block: Function2<*, *, *>) {
    (block as (Composer, Int) -> Unit)(this, 1)
}

/**
 * Math.round rounds each edge half up, so 1.5 becomes 2 and -1.5 becomes -1.
 */
fun FloatRect.toIntRect(): IntRect =
    IntRect(
        left = Math.round(left),
        top = Math.round(top),
        right = Math.round(right),
        bottom = Math.round(bottom)
    )




fun Float.formatFloat(): String {
    return when {
        isNaN() -> "NaN"
        this.isInfinite() -> if (this < 0) "-Infinity" else "Infinity"
        else -> {
            // At least one decimal place is always kept.
            val decimals = max(1, DEFAULT_DECIMALS)
            val factor = 10.0.pow(decimals).toFloat()
            val scaled = this * factor
            val truncated = scaled.toInt()
            // Rounds half up at one decimal: 2.36 scales to about 23.6 and truncates to 23, and
            // the 0.6 remainder bumps it to 24, giving 2.4.
            val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                roundedValue.toString()
            } else {
                roundedValue.toInt().toString()
            }
        }
    }
}

fun createContentType (value: String) : ContentTypeList
{
    return ContentTypeList(ConfigStore.collectionOf(value))
}

fun toStringArray(contentType: ContentType?) : Array<String>
{
    return (contentType as ContentTypeList).values.toTypedArray()
}

fun checkProvided(instance: Any?) 
{
    if (instance == null) 
    {
        throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
