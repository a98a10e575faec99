/*
 * Marks Booleans that ForceToBooleanJsonAdapter reads leniently; runtime retention lets Moshi find
 * it.
 */
package com.draratix.mobile.service

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ForceToBoolean
