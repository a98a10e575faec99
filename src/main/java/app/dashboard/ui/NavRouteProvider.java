/*
 * Each invocation returns a value chosen by the routeId fixed at construction. Ids 5 and 6 build
 * serializer holders for two navigation screens, and any id outside 0–6 returns
 * SerializerDefaults.DEFAULT.
 */
package app.dashboard.ui;

import app.StateUtils;
import app.billing.navigation.Screen2;
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import serialization.SerialDescriptorHolder;

import serializers.SerializerDefaults;

import values.DefaultValues;

public final class NavRouteProvider implements Action {

    @Override
    public Object invoke() {
        switch(this.routeId) {
            // Id 0 creates a new mutable state holding an empty string on every call, rather than
            // sharing one.
            case 0: return StateUtils.createMutableState("");
            // Id 1 ends the process. The throw only ends the case under Java's flow rules, because
            // the language does not know that exit never returns.
            case 1: { System.exit(0); throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM."); }
            case 2: return Unit.INSTANCE;
            case 3: return DefaultValues.DEFAULT;
            case 4: return SdkConfigResponse.a();
            case 5: return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillOnboardingInfo", Screen2.BudgetBillOnboardingInfo.INSTANCE, new Annotation[0]);
            case 6: return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.Splash", Screen2.Splash.INSTANCE, new Annotation[0]);
            default: return SerializerDefaults.DEFAULT;
        }
    }

    public NavRouteProvider(int routeId) {
        this.routeId = routeId;
    }

    public final int routeId;
}
