/*
 * Form tracking scope for startFormTracking: every field or none.
 */
package com.zalbetia.dxa.common.enums

enum class FormTrackingType {
    ALL,
    NONE
}
