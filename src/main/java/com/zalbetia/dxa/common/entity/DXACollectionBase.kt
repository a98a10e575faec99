/*
 * Declares a sealed, serializable root type that carries no properties of its own.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
sealed class DXACollectionBase
