package com.zalbetia.dxa.core.ext

import android.view.Surface
import com.zalbetia.dxa.common.enums.OrientationType

/**
 * The orientation of a display rotation (Surface.ROTATION_*); an unknown value counts as upright.
 */
internal fun Int.toOrientationType(): OrientationType = when (this) {
    Surface.ROTATION_90 -> OrientationType.HR2L
    Surface.ROTATION_180 -> OrientationType.VB2T
    Surface.ROTATION_270 -> OrientationType.HL2R
    else -> OrientationType.VT2B
}
