package com.zalbetia.dxa.common.config;

import kotlin.coroutines.Continuation;

import W9.g0_2;

import Z9.f_2;

import com.zalbetia.dxa.common.enums.CustomerConsentType;
import com.zalbetia.dxa.common.internal.models.DXAConfig;
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel;
import com.zalbetia.dxa.common.internal.models.SdkConfig;

/**
 * Service responsible for initializing and updating the [SdkConfig] used across the SDK.
 */
public interface ConfigService {

    /**
     * Suspends until the SdkConfig is ready, then resumes the caller with it.
     */
    Object initialize(DXAConfig dxaConfig, Continuation<? super SdkConfig> sdkConfig);

    g0_2 refreshConfig();

    boolean getUsingCacheOrDefault();

    /**
     * Returns the config currently in effect, which the setters below may have changed.
     */
    SdkConfig getCurrentConfig();

    boolean isBridgeCommunicationEnabled();

    f_2<SdkConfig> getConfigFlow();

    void setMaskingColor(String color);

    void setImageQuality(ImageQualityLevel imageQuality);

    void setCaptureQueryParams(boolean capture);

    void setUserConsents(CustomerConsentType consentType);
}
