/*
 * Declares the public operations shared by the platform builds. They cover goals, errors, HTTP
 * codes and custom dimensions, consent, retention, masking colour and image quality. They also
 * cover Wi-Fi-only sending, per-screen exclusion, session id and URL, web view parameters, a
 * network interceptor and saved logs.
 */
package com.zalbetia.dxa.buildercommon;

import com.zalbetia.dxa.common.enums.CustomerConsentType;
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ZalbetiaDXAAllPlatforms {
    void captureURLParameters(boolean shouldCapture) ;

    okhttp3.Interceptor getNetworkInterceptor() ;

    String getSessionId();

    String getWebViewParams() ;

    /**
     * Four overloads let a dimension value under one key be a string, boolean, int or double.
     */
    void sendCustomDimension(String key, String value) ;

    void sendCustomDimension(String key, boolean value) ;

    void sendCustomDimension(String key, int value) ;

    void sendCustomDimension(String key, double value) ;

    void sendGoal(String goal) ;

    /**
     * The second form attaches a numeric value to the goal.
     */
    void sendGoal(String goal, double value) ;

    void setImageQuality(ImageQualityLevel quality) ;

    void setMaskingColor(String color) ;

    void setRetention(boolean retentionBoolean) ;

    void setConsent(CustomerConsentType consentType) ;

    void disableAnalyticsAndRecordingOnThisScreen(String screenName) ;

    void disableAnalyticsAndRecordingOnThisScreen() ;

    void disableRecordingOnThisScreen(String screenName) ;

    void disableRecordingOnThisScreen() ;

    void sendDataOverWifiOnly(boolean enabled) ;

    void sendHttpError(int code) ;

    void sendError(String title) ;

    void getSessionUrl(Function1<? super String, Unit> callback);

    void saveLog(String customData) ;
}
