/*
 * Stateless zero-argument suppliers, selected by index. Some return fixed values or new objects: a
 * false mutable state, a string list serializer, a serial descriptor for a navigation screen, or
 * service error messages built from the application instance. The others return Unit, and the last
 * of them also sends a screen-view event.
 */
package app.mobile.callbacks;

import com.draratix.mobile.DraratixMobileApplication;
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import java.lang.annotation.Annotation;

import app.feature.AppUtils;
import core.Unit;
import functions.Action;
import navigation.Screen;
import serialization.SerialDescriptorHolder;
import app.feature.ServiceErrorMessages;

public final class ValueSupplier implements Action {

    public final int index;

    public ValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object provide() {
        switch (this.index) {
            case 0:
                // Reads the touch slop but returns true whatever its value.
                float touchSlop = PointerInputKt.touchSlop;
                return Boolean.TRUE;
            case 1:
                return AppUtils.createMutableState(Boolean.FALSE);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return SdkConfigResponse.createStringListSerializerH();
            case 4:
                Screen.CydeFenStatus instance = Screen.CydeFenStatus.INSTANCE;
                Annotation[] annotationArr = new Annotation[0];
                // The descriptor pairs the screen's fully qualified name with its singleton
                // instance and no annotations.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.CydeFenStatus", instance, annotationArr);
            case 5:
                DraratixMobileApplication draratixMobileApplication = DraratixMobileApplication.getInstance();
                return new ServiceErrorMessages(DraratixMobileApplication.ApplicationAccessors.getInstance());
            case 6:
                return Unit.INSTANCE;
            default:
                // Every index above 6 sends a screen view named OutageAuthEmergencyCall.
                AppUtils.sendScreenView("OutageAuthEmergencyCall");
                return Unit.INSTANCE;
        }
    }
}
