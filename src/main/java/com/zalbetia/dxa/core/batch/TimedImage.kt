package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.entity.Image

/**
 * Screenshot with its timestamp
 */
internal class TimedImage(
    val timestamp: Long,
    val image: Image
)
