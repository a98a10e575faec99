/*
 * Sets the last screen image's end time and uploads the screen from memory when recording is
 * allowed. A Flutter platform bypasses consent and may use an explicit end time.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.log.DXALogger

internal class UploadScreenJob(
    private val screen: FeatureScreen,
    private val screenId: Long,
    private val endTimeOverride: Long?,
    private val fallbackEndTime: Long,
) {

    suspend operator fun invoke() {

        val isFlutter = screen.sessionDataSource.get().platform.type == PlatformType.FLUTTER

        // Flutter always records; otherwise it needs both experience-data consent and consent for
        // this screen, and a screen missing from memory is checked under an empty name.
        val shouldRecord = (
                screen.validateCustomerConsents.canCollectExperienceData() &&
                        screen.validateScreenConsents.acceptAnalyticsForScreen(
                            screen.screenMemoryDataSource.get(screenId)?.name ?: "",
                        )
                ) ||
                isFlutter
        if (!shouldRecord) return

        DXALogger.default.log("🖥 FeatureScreen::uploadScreen method called screenId $screenId")

        screen.imageRepository.updateLastScreenImageEndTimeStamp(
            screenId = screenId,
            screenEndTimeStamp = if (isFlutter) {
                // Only Flutter honours the override; when it is null, fallback 5000 is stored as
                // 5000.
                endTimeOverride ?: fallbackEndTime
            } else {
                fallbackEndTime
            },
        )
        // A screen missing from memory is not uploaded, though its image end time was already
        // updated above.
        screen.screenMemoryDataSource.get(screenId)?.let { with(screen) { it.uploadScreen() } }
    }

}
