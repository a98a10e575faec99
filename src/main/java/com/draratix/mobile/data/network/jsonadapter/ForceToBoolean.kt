/*
 * Moshi qualifier kept at runtime that ties annotated values to ForceToBooleanJsonAdapter's
 * methods.
 */
package com.draratix.mobile.data.network.jsonadapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class ForceToBoolean
