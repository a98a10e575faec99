/*
 * Supplies constant values by kind: an indication singleton, a factory value, Unit, three serial
 * descriptor holders for navigation objects, and the default JSON instance.
 */
package app;

import com.zalbetia.dxa.common.entity.DXACollectionTouchMove;

import functions.Action;
import jsonformat.JsonDefaults;
import results.Unit;
import runtime.LocalHolder;
import app.billing.navigation.NavRoute;
import app.billing.navigation.Screen2;
import serialinternal.SerialDescriptorHolder;

import java.lang.annotation.Annotation;

public final class RouteSupplier implements Action {
    public final int kind;

    public RouteSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object get() {
        switch (this.kind) {
            case 0:
                LocalHolder local = androidx.compose.foundation.f_2.a;
                return DebugIndication.INSTANCE;
            case 1:
                return DXACollectionTouchMove.b();
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Each call builds a new holder that pairs the serial name with the route
                // singleton and an empty annotation array.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.GraphRoute.GuestMenu", NavRoute.GuestMenuRoute.INSTANCE, new Annotation[0]);
            case 4:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillError", Screen2.BudgetBillError.INSTANCE, new Annotation[0]);
            case 5:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.RegistrationPicker", Screen2.RegistrationPicker.INSTANCE, new Annotation[0]);
            // Every kind above 5 returns the shared default JSON configuration.
            default:
                return JsonDefaults.instance;
        }
    }
}
