/*
 * Maps operating-company strings from JSON to Opco values and back, sending null or unrecognised
 * input to OpcoFallback.DEFAULT.
 */
package com.draratix.mobile.data.network.jsonadapter

import app.settings.Opco
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import config.OpcoFallback

/** JSON adapter for OpCo enum handling. */
class OpCoJsonAdapter {
    @FromJson @Synchronized
    fun opcoFromJson(s: String?): Opco {
        // Upper-casing makes the match case-insensitive; note that "PEP" maps to Opco.PEPCO.
        return when (s?.uppercase()) {
            "ACE" -> Opco.ACE
            "BGE" -> Opco.BGE
            "COMED" -> Opco.COMED
            "DPL" -> Opco.DPL
            "PECO" -> Opco.PECO
            "PEP" -> Opco.PEPCO
            else -> OpcoFallback.DEFAULT
        }
    }

    @ToJson @Synchronized
    fun opcoToJson(opco: Opco?): String? = opco?.code
}
