package com.zalbetia.dxa.common.enums

/**
 * View kinds that automatic masking can cover in screenshots.
 */
enum class DXAConfigurationMask {
    TEXT_VIEW,
    EDIT_TEXT,
    IMAGE_VIEW,
    WEB_VIEW,
    DIALOG,
    MASK_TEXT,
    MASK_IMAGES,
    MASK_BUTTONS,
    ALL;

    companion object {
        fun allCases(): List<DXAConfigurationMask> = entries
    }
}
