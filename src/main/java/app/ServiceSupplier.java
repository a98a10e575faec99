/*
 * Supplies objects and side effects by kind. These are a new placeholder state, factory values,
 * Unit, a serial descriptor holder, an application scope, or a screen-view analytics event.
 */
package app;

import app.feature.AppUtils;
import com.draratix.mobile.DraratixMobileApplication;
import com.zalbetia.dxa.common.entity.Crash;
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import functions.Action;
import locals.StateLocals;
import resources.ApplicationScope;
import results.Unit;
import app.compose.runtime.LocalDimens;
import saveable.SaveableLocals;
import app.billing.navigation.Screen2;
import serialinternal.SerialDescriptorHolder;

import java.lang.annotation.Annotation;

public final class ServiceSupplier implements Action {
    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Each call returns a new PlaceholderState.
                return new PlaceholderState();
            case 1:
                return Crash.b();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return SdkConfigResponse.f();
            case 4:
                LocalDimens dimens = SaveableLocals.local;
                return null;
            case 5:
                LocalDimens dimens2 = StateLocals.local;
                return null;
            case 6:
                // Builds a new holder that pairs the serial name with the screen singleton.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.CydeFenMap", Screen2.CydeFenMap.INSTANCE, new Annotation[0]);
            case 7:
                // Wraps the application singleton returned by getInstance in a new
                // ApplicationScope on each call.
                Object companion = ApplicationScope.companion;
                DraratixMobileApplication current = DraratixMobileApplication.getInstance();
                DraratixMobileApplication application = DraratixMobileApplication.getInstance();
                return new ApplicationScope(application);
            default:
                // Every kind above 7 sends the screen-view event each time get runs, so repeated
                // calls report repeated views, then returns Unit.
                AppUtils.sendScreenView("OutageAuthEmergencyCall");
                return Unit.INSTANCE;
        }
    }
}
