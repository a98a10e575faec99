/*
 * Collects attentions per time key, appending them in call order; an unknown time reads as empty,
 * and clear removes just that one key.
 */
package com.zalbetia.dxa.core.event

import com.zalbetia.dxa.common.entity.Attention

internal class ScrollAttentionsStore {
    private val attentions = linkedMapOf<Long, List<Attention>>()

    fun put(time: Long, attention: Attention) {
        attentions[time] = attentions[time]?.plus(attention) ?: listOf(attention)
    }

    fun get(time: Long): List<Attention> = attentions[time] ?: emptyList()

    fun clear(time: Long) {
        attentions.remove(time)
    }
}
