/*
 * Holds the automatic masking configuration: an enabled flag, the list of mask types to apply,
 * extra types for the current screen, and the views excluded from masking for each screen name.
 * enableViewTypes and disableViewTypes change the flag and the type list together and log the
 * result. The screen-level lists change only through their own put, remove, set and delete
 * methods.
 */
package com.zalbetia.dxa.core.screen.stores

import android.view.View
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import java.util.concurrent.ConcurrentHashMap

class AutoMaskingStore {
    /**
     * Starts false even though viewTypes already holds defaults. Only enableViewTypes sets it
     * true, and only disabling ALL sets it back to false.
     */
    private var enabled: Boolean = false

    private val viewTypes: MutableList<DXAConfigurationMask> = mutableListOf(
        DXAConfigurationMask.WEB_VIEW,
        DXAConfigurationMask.EDIT_TEXT
    )

    private val viewTypesForCurrentScreen: MutableList<DXAConfigurationMask> = mutableListOf()
    private val excludedViews = ConcurrentHashMap<String, List<View>>()

    fun getIsEnabled(): Boolean {
        return enabled
    }

    fun getViewTypes(): List<DXAConfigurationMask> {
        // Returns the stored mutable list itself, so callers see later changes.
        return viewTypes
    }

    fun disableViewTypes(viewTypes: List<DXAConfigurationMask>) {
        val isDisabledAll = viewTypes.contains(DXAConfigurationMask.ALL)
        when (isDisabledAll) {
            true -> {
                enabled = false
                this.viewTypes.clear()
            }
            else -> {
                // Without ALL, enabled is left as it is, and every occurrence of each listed type
                // is removed.
                this.viewTypes.removeAll { viewTypes.contains(it) }
            }
        }

        DXALogger.default.log(
            message = "Automatic masking configuration: ${getViewTypes()}",
            logLevel = LogLevel.CUSTOMER
        )
    }

    fun enableViewTypes(viewTypes: List<DXAConfigurationMask>) {
        enabled = true
        val isEnabledAll = viewTypes.contains(DXAConfigurationMask.ALL)
        when (isEnabledAll) {
            true -> {
                this.viewTypes.clear()
                this.viewTypes.addAll(
                    DXAConfigurationMask.allCases()
                )
            }
            else -> {
                // Duplicates are dropped only within the argument, and types already stored are
                // not checked, so enabling EDIT_TEXT on the defaults yields WEB_VIEW, EDIT_TEXT,
                // EDIT_TEXT.
                this.viewTypes.addAll(viewTypes.toSet().toList())
            }
        }

        DXALogger.default.log(
            message = "Automatic masking configuration: ${getViewTypes()}",
            logLevel = LogLevel.CUSTOMER
        )
    }

    fun getExcludedViews(screenName: String): List<View> {
        return excludedViews.getOrDefault(screenName, emptyList())
    }

    fun putExcludedViews(screenName: String, unmaskedViews: List<View>) {
        val currentExcluded = getExcludedViews(screenName)
        // Deduplication by id applies only to the new views. Views without an id share
        // View.NO_ID, so they are compared as views instead.
        val uniqueAdded = unmaskedViews.distinctBy { if (it.id == View.NO_ID) it else it.id }
        excludedViews[screenName] = currentExcluded + uniqueAdded
    }

    fun removeExcludeViews(screenName: String, toRemoveFromExcluded: List<View>) {
        // Works on a copy and matches by equals. For an unknown screen it stores an empty list
        // under that name.
        val current = getExcludedViews(screenName).toMutableList()
        current.removeAll(toRemoveFromExcluded);
        excludedViews[screenName] = current
    }

    fun getViewTypesForCurrentScreen(): List<DXAConfigurationMask> {
        return viewTypesForCurrentScreen
    }

    fun setViewTypesForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        // Appends rather than replaces; deleteViewTypesForCurrentScreen is the only way to drop
        // entries.
        viewTypesForCurrentScreen.addAll(viewTypes)
    }

    fun deleteViewTypesForCurrentScreen() {
        viewTypesForCurrentScreen.clear()
    }
}
