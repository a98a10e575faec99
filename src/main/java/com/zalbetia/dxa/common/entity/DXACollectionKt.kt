/*
 * Sets up one shared JSON configuration for collection records. configureJson turns on writing of
 * default values and registers each listed record class as a polymorphic subtype of
 * DXACollectionBase, and jsonSerializer is a Json instance built from that setup. Because the
 * setup is an extension on JsonBuilder, other Json builders can apply the same settings. The
 * JvmName lets Java callers reach these members through a class named DXACollectionKt.
 */
@file:JvmName("DXACollectionKt")

package com.zalbetia.dxa.common.entity

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Built once, when this file's class is first initialised; Java code reads it through
 * getJsonSerializer().
 */
val jsonSerializer = Json { configureJson() }

fun JsonBuilder.configureJson() {
    // Without this, properties still equal to their defaults, such as each record's t type string,
    // would be left out of the output.
    encodeDefaults = true

    serializersModule = SerializersModule {
        // A value typed as DXACollectionBase can only be encoded if its class is listed here.
        // Decoding picks the class whose SerialName matches the discriminator in the input, and an
        // unlisted name fails with a SerializationException.
        polymorphic(DXACollectionBase::class) {
            subclass(DXACollectionAppMisc::class, DXACollectionAppMisc.serializer())
            subclass(DXACollectionTouchStart::class, DXACollectionTouchStart.serializer())
            subclass(DXACollectionTouchEnd::class, DXACollectionTouchEnd.serializer())
            subclass(DXACollectionTouchMove::class, DXACollectionTouchMove.serializer())
            subclass(DXACollectionEndScreen::class, DXACollectionEndScreen.serializer())
            subclass(DXACollectionStartScreen::class, DXACollectionStartScreen.serializer())
            subclass(DXACollectionGoal::class, DXACollectionGoal.serializer())
            subclass(DXACollectionDimension::class, DXACollectionDimension.serializer())
            subclass(DXACollectionPerformance::class, DXACollectionPerformance.serializer())
            subclass(DXACollectionFormMeta::class, DXACollectionFormMeta.serializer())
            subclass(DXACollectionFormView::class, DXACollectionFormView.serializer())
            subclass(DXACollectionFieldView::class, DXACollectionFieldView.serializer())
            subclass(DXACollectionFormViewError::class, DXACollectionFormViewError.serializer())
            subclass(DXACollectionFieldViewError::class, DXACollectionFieldViewError.serializer())
            subclass(DXACollectionSamplingStatus::class, DXACollectionSamplingStatus.serializer())
            subclass(DXACollectionScrollAttention::class, DXACollectionScrollAttention.serializer())
            subclass(DXACollectionCrash::class, DXACollectionCrash.serializer())
            subclass(DXACollectionHttpError::class, DXACollectionHttpError.serializer())
            subclass(DXACollectionAppError::class, DXACollectionAppError.serializer())
            subclass(DXACollectionNetwork::class, DXACollectionNetwork.serializer())
            subclass(DXACollectionImages::class, DXACollectionImages.serializer())
            subclass(DXACollectionPlaceHolder::class, DXACollectionPlaceHolder.serializer())
        }
    }
}
