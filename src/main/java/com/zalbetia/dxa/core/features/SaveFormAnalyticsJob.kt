/*
 * Saves one screen's collected form analytics to the collection repository under the id of the
 * latest stored screen with the given name. Form meta, the form view and field views are saved
 * first. The form error and field error records are saved only when the error map holds something.
 * Each record gets a nanoTime id and an offset o, which is the current time minus the screen's
 * startTime.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollectionFieldView
import com.zalbetia.dxa.common.entity.DXACollectionFieldViewError
import com.zalbetia.dxa.common.entity.DXACollectionFormMeta
import com.zalbetia.dxa.common.entity.DXACollectionFormView
import com.zalbetia.dxa.common.entity.DXACollectionFormViewError
import com.zalbetia.dxa.common.enums.CollectionDataType
import java.util.Date

internal class SaveFormAnalyticsJob(
    private val analytics: FeatureFormAnalytics,
    private val screenName: String,
) {

    suspend operator fun invoke() {

        // Takes the last entry with this name in the data source's iteration order, so a screen
        // visited more than once uses its latest record; with no match nothing is saved.
        val currentScreen = analytics.screenInfoDataSource.get().values.lastOrNull { it.name == screenName } ?: return
        val currentScreenId = currentScreen.id

        analytics.collectionRepository.run {
            analytics.formMetaMap[currentScreen.name]?.let { formMeta ->
                save(
                    screenId = currentScreenId,
                    collection = DXACollectionFormMeta(
                        id = System.nanoTime(),
                        d = formMeta,
                        o = Date().time - currentScreen.startTime,
                        t = CollectionDataType.FORM_META.value,
                    ),
                )
            }
            analytics.formViewMap[currentScreen.name]?.let { formView ->
                save(
                    screenId = currentScreenId,
                    collection = DXACollectionFormView(
                        id = System.nanoTime(),
                        d = formView,
                        o = Date().time - currentScreen.startTime,
                        t = CollectionDataType.FORM_VIEW.value,
                    ),
                )
            }
            // Only field views with a positive `in` are kept. A screen with no field-view list
            // skips saveAll, but a list that filters down to empty is still passed to it.
            analytics.fieldViewMap[currentScreen.name]?.filter { it.`in` > 0 }?.map { fieldView ->
                if (fieldView.ti == 0L) {
                    fieldView.et = Date().time
                    fieldView.ti = fieldView.et - fieldView.st
                }
                DXACollectionFieldView(
                    id = System.nanoTime(),
                    d = fieldView,
                    o = Date().time - currentScreen.startTime,
                    t = CollectionDataType.FIELD_VIEW.value,
                )
            }?.let { dxaCollectionFieldViewList ->
                saveAll(
                    screenId = currentScreenId,
                    collections = dxaCollectionFieldViewList,
                )
            }
        }

        // Tests the whole map, not this screen's entry; a non-empty map without this screen's key
        // still reaches the lookups below, which then save nothing.
        if (analytics.formViewErrorMap.isEmpty()) return

        analytics.collectionRepository.run {

            analytics.formViewErrorMap[currentScreen.name]?.let { formViewError ->
                save(
                    screenId = currentScreenId,
                    collection = DXACollectionFormViewError(
                        id = System.nanoTime(),
                        d = formViewError,
                        o = Date().time - currentScreen.startTime,
                        t = CollectionDataType.FORM_VIEW_ERROR.value,
                    ),
                )
            }

            // Unlike field views, field errors are saved without filtering.
            analytics.fieldViewErrorMap[currentScreen.name]?.map { fieldViewError ->
                DXACollectionFieldViewError(
                    id = System.nanoTime(),
                    d = fieldViewError,
                    o = Date().time - currentScreen.startTime,
                    t = CollectionDataType.FIELD_VIEW_ERROR.value,
                )
            }?.let {
                saveAll(
                    screenId = currentScreenId,
                    collections = it,
                )
            }

        }

    }

}
