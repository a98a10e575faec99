/*
 * Models one recorded screen: its session and parent links, lifecycle event, orientation, timing
 * and indices, plus a mutable list of child screens. Equality and hashing both cover all nineteen
 * constructor properties, including the mutable vars and the children, so a screen's identity
 * follows its current state. The printed form shows only a few of these fields.
 */
package com.zalbetia.dxa.common.internal.models

import androidx.lifecycle.Lifecycle.Event

import com.zalbetia.dxa.common.enums.OrientationType
import com.zalbetia.dxa.common.enums.ScreenType

data class Screen(
    val id: Long = 0L,
    val sessionId: String = "",
    val name: String = "",
    val type: ScreenType = ScreenType.UNDEFINED,
    val hasParentFragment: Boolean = false,
    val parent: Long? = null,
    val wasParent: Boolean = false,
    var postSamplingFlag: Int? = null,
    var uploading: Boolean = false,
    val children: MutableList<Screen> = mutableListOf(),
    var lifecycleEvent: Event = Event.ON_RESUME,
    var orientation: String = OrientationType.VT2B.value,
    var startTime: Long = 0,
    var endTime: Long? = null,
    val onStartedTime: Long = -1L,
    val wasResumed: Boolean = false,
    val index: Int = 0,
    val recordingIndex: Int = 0,
    val loadedAsPreResumed: Boolean = false
) {
    /**
     * Compares every property in declaration order and returns at the first mismatch, and children
     * use list equality, so nested child screens are compared recursively.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false
        if (id != other.id) return false
        if (sessionId != other.sessionId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (hasParentFragment != other.hasParentFragment) return false
        if (parent != other.parent) return false
        if (wasParent != other.wasParent) return false
        if (postSamplingFlag != other.postSamplingFlag) return false
        if (uploading != other.uploading) return false
        if (children != other.children) return false
        if (lifecycleEvent != other.lifecycleEvent) return false
        if (orientation != other.orientation) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (onStartedTime != other.onStartedTime) return false
        if (wasResumed != other.wasResumed) return false
        if (index != other.index) return false
        if (recordingIndex != other.recordingIndex) return false
        if (loadedAsPreResumed != other.loadedAsPreResumed) return false
        return true
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 step, and the nullable
     * parent, postSamplingFlag and endTime add 0 when null. Changing a var or the children after a
     * Screen is stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + hasParentFragment.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + wasParent.hashCode()
        result = 31 * result + (postSamplingFlag?.hashCode() ?: 0)
        result = 31 * result + uploading.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + lifecycleEvent.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + onStartedTime.hashCode()
        result = 31 * result + wasResumed.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + recordingIndex.hashCode()
        result = 31 * result + loadedAsPreResumed.hashCode()
        return result
    }

    /**
     * Leaves out sessionId, children, endTime and the flags, so two unequal screens can print the
     * same text.
     */
    override fun toString(): String =
        "Screen(id=$id, name='$name', type=$type, startTime=$startTime,parent='$parent', orientation='$orientation')"

    companion object {
        /**
         * Each call builds a new Screen with the fixed id and COMPOSABLE type and all other fields
         * at their defaults, so the results of separate calls are equal to each other.
         */
        fun getMainComposable(): Screen = Screen(id = 11111, type = ScreenType.COMPOSABLE)
    }
}
