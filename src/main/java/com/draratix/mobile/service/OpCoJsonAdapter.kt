/*
 * Moshi adapter that maps code strings to Opco, ignoring case (uppercase first). A null or unknown
 * string falls back to AppConfig.flavor, and writing emits Opco.code, or null for a null value.
 */
package com.draratix.mobile.service

import app.di.AppConfig
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.settings.Opco

class OpCoJsonAdapter {

    @FromJson
    @Synchronized
    fun opcoFromJson(o: String?): Opco {
        return when (o?.uppercase()) {
            "ACE" -> Opco.ACE
            "BGE" -> Opco.BGE
            "COMED" -> Opco.COMED
            "DPL" -> Opco.DPL
            "PECO" -> Opco.PECO
            "PEP" -> Opco.PEPCO
            else -> AppConfig.flavor
        }
    }

    @ToJson
    @Synchronized
    fun opcoToJson(o: Opco?): String? {
        return o?.code
    }
}
