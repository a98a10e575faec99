package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod

// Looks up the entry at the given index; values outside the known range yield UNEXPECTED.
fun Long.toSamplingFlag(): SamplingFlag {
    val index = this.toInt()
    // Two bounds apply: the index must fit the entries list and lie between SERVER_DECISION's
    // and SERVER_OUT_OFF_SAMPLE's values, inclusive.
    val validIndex = index.takeIf {
        it >= 0 && it < SamplingFlag.entries.size &&
            it >= SamplingFlag.SERVER_DECISION.value && it <= SamplingFlag.SERVER_OUT_OFF_SAMPLE.value
    }
    // The index is used both as a value and as a list position, so entries must be ordered
    // by value.
    return validIndex?.let { SamplingFlag.entries[it] } ?: SamplingFlag.UNEXPECTED
}

// Looks up the entry at the given index; values outside the known range yield UNEXPECTED.
fun toSamplingMethod(value: Long): SamplingMethod {
    val index = value.toInt()
    // The same two bounds apply here, with RANDOM and PURPOSEFUL as the inclusive value
    // limits.
    val validIndex = index.takeIf {
        it >= 0 && it < SamplingMethod.entries.size &&
            it >= SamplingMethod.RANDOM.value && it <= SamplingMethod.PURPOSEFUL.value
    }
    // Value and list position must match, as with the sampling flag.
    return validIndex?.let { SamplingMethod.entries[it] } ?: SamplingMethod.UNEXPECTED
}
