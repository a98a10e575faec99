/*
 * Abstract serializable base with no members, shared by AppMiscellaneous and Attention.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
abstract class CollectionType
