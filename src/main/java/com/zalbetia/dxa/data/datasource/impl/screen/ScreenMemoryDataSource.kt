/*
 * Keeps the screens currently tracked in memory, keyed by id in insertion order, plus lists of
 * pre-resumed screens stored per id. A single read-write lock guards every access to both maps, so
 * readers run together while writers are exclusive. Only put, clear and clean publish a fresh copy
 * of the map to screensFlow; child edits and the uploading flag change Screen objects in place
 * without a new emission.
 */
package com.zalbetia.dxa.data.datasource.impl.screen

import com.zalbetia.dxa.common.internal.models.Screen

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.concurrent.withLock

class ScreenMemoryDataSource {

    /* The following map is used to store the screens on memory. The key is the screen ID, the value is screen data.
    * The map is ordered by insertion order.
    */
    private val screens: MutableMap<Long, Screen> = LinkedHashMap()

    /**
     * Each list is replaced wholesale and never mutated, so a list returned by
     * getPreResumedScreens is not changed by later writes.
     */
    private val preResumedScreens = ConcurrentHashMap<Long, List<Screen>>()

    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * The screens after each put, clear and clean, in insertion order.
     */
    private val screensState = MutableStateFlow<Map<Long, Screen>>(emptyMap())
    val screensFlow: StateFlow<Map<Long, Screen>> = screensState

    fun isThereScreenOnTracking(): Boolean {
        lock.readLock().withLock {
            return screens.isNotEmpty()
        }
    }

    fun put(screenId: Long, screen: Screen) {
        lock.writeLock().withLock {
            screens[screenId] = screen
            // A copy is published so collectors do not see later changes to the backing map; the
            // Screen objects inside it are still shared.
            screensState.value = screens.toMap()
        }
    }

    fun removeChild(parentScreenId: Long, child: Screen) {
        lock.writeLock().withLock {
            screens[parentScreenId]?.children?.removeIf { it.id == child.id }
        }
    }

    fun addChild(parentScreenId: Long, child: Screen) {
        lock.writeLock().withLock {
            screens[parentScreenId]?.children?.add(child)
        }
    }

    fun addScreenToPreResumedScreens(childScreenId: Long, screen: Screen) {
        lock.writeLock().withLock {
            preResumedScreens[childScreenId]?.let {
                preResumedScreens[childScreenId] = it.plus(screen)
            } ?: run {
                preResumedScreens[childScreenId] = listOf(screen)
            }
        }
    }

    fun clean() {
        lock.writeLock().withLock {
            screens.clear()
            screensState.value = emptyMap()
        }
    }

    fun get(screenId: Long): Screen? {
        lock.readLock().withLock {
            return screens[screenId]
        }
    }

    fun get(screenName: String): Screen? {
        lock.readLock().withLock {
            // Reversing makes the newest entry win: with screens named Home at ids 1 then 5, id 5
            // is returned. Re-putting an existing id keeps its original position.
            return screens.values.reversed().find { it.name == screenName }
        }
    }

    fun get(): MutableMap<Long, Screen> {
        lock.readLock().withLock {
            return screens.toMutableMap()
        }
    }

    fun getLast(): Screen {
        lock.readLock().withLock {
            // On an empty map a new default Screen is returned instead of null.
            return screens.values.reversed().firstOrNull() ?: Screen()
        }
    }

    fun getPreResumedScreens(screenId: Long): List<Screen> {
        lock.readLock().withLock {
            return preResumedScreens.getOrElse(screenId) { emptyList() }
        }
    }

    fun clear(screenId: Long) {
        lock.writeLock().withLock {
            // Nothing is emitted when the id is absent.
            if (screens.containsKey(screenId)) {
                screens.remove(screenId)
                screensState.value = screens.toMap()
            }
        }
    }

    fun setAsUploading(screenId: Long) {
        lock.writeLock().withLock {
            screens[screenId]?.uploading = true
        }
    }

    fun removePreResumedScreen(screen: Screen) {
        lock.writeLock().withLock {
            screen.parent?.let {
                val parentId = it.toLong()
                // The key is the screen's parent id; if no list exists for it, an empty one is
                // stored.
                preResumedScreens[parentId] =
                    preResumedScreens[parentId]?.filter { preResumed -> preResumed.id != screen.id } ?: mutableListOf()
            }
        }
    }

}
