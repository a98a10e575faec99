/*
 * Produces one value per invoke, picked by the branch number given at construction. The value is
 * one of: a static call result, a new float state starting at zero, Unit, or a new serial
 * descriptor holder for a route or screen singleton.
 */
package navigation;

import com.zalbetia.dxa.common.entity.DXACollectionTouchEnd;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import routes.GraphRoute;
import routes.Screen;

import runtime.FloatState;

import serializers.SerialDescriptorHolder;

public final class BudgetBillRoutes implements Action {
    public final int branch;

    public BudgetBillRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return DXACollectionTouchEnd.b();
            case 1:
                // A new state object is created on every call, so separate invokes never return
                // the same instance.
                return new FloatState(0.0F);
            case 2:
                return Unit.INSTANCE;
            case 3:
                // The holder pairs the serial name string with the singleton INSTANCE and an empty
                // annotation array.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.GraphRoute.BudgetBilling", GraphRoute.BudgetBilling.INSTANCE,
                        new Annotation[0]);
            case 4:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillEnrolled", Screen.BudgetBillEnrolled.INSTANCE,
                        new Annotation[0]);
            // Every branch number other than 0 to 4 yields the registration landing descriptor.
            default:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.RegistrationLanding", Screen.RegistrationLanding.INSTANCE,
                        new Annotation[0]);
        }
    }
}
