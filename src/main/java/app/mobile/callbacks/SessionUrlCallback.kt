package app.mobile.callbacks

import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

/**
 * Receives the analytics SDK's session link. Kind 1 hands it to the feedback SDK as a custom
 * parameter, so feedback sent from this session points at its recording.
 */
class SessionUrlCallback(
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        when (kind) {
            1 -> ZalbetiaDigital.setCustomParameter("sessionUrl", url)
        }
    }
}
