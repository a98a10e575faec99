/*
 * Extension helpers for opco grouping, null defaults, tolerant Double equality and capitalising
 * words.
 */
@file:JvmName("ValueUtilsKt")

package app.util.combine

import app.settings.Opco
import kotlin.math.abs

fun Opco.isAceDplOrPepco() = this == Opco.ACE || this == Opco.DPL || this == Opco.PEPCO

/** isAceDplOrPepco, as the discover card's binding calls it. */
@JvmName("isAceDplOrPepcoOf")
fun isAceDplOrPepco(opco: Opco) = opco.isAceDplOrPepco()

fun Boolean?.orFalse() = this ?: false

fun Double?.orZero() = this ?: 0.0

/**
 * Equal when the gap is under 0.0001, so 0.1 + 0.2 matches 0.3.
 */
fun Double.approxEquals(other: Double) = abs(this - other) < 0.0001

/**
 * Only each word's first letter is uppercased: "new york" gives "New York".
 */
fun String.normalizeSpaces() = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
