/*
 * Picks one value per invoke from the branch number set at construction. The value is one of:
 * results of two static calls, Unit, a new serial descriptor holder for the Unauth graph route or
 * one of two screens, or a shared primitive serializer.
 */
package navigation;

import com.zalbetia.dxa.common.entity.DXACollectionTouchStart;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import routes.GraphRoute;
import routes.Screen;

import serialization.PrimitiveSerializer;

import serializers.SerialDescriptorHolder;

public final class UnauthRoutes implements Action {
    public final int branch;

    public UnauthRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return DXACollectionTouchStart.b();
            case 1:
                return com.zalbetia.dxa.core.a_2.a();
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Each holder pairs the serial name string with the object's singleton INSTANCE
                // and an empty annotation array, and is built anew per call.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.GraphRoute.Unauth", GraphRoute.Unauth.INSTANCE, new Annotation[0]);
            case 4:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillFAQ", Screen.BudgetBillFAQ.INSTANCE,
                        new Annotation[0]);
            case 5:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.RegistrationValidate", Screen.RegistrationValidate.INSTANCE,
                        new Annotation[0]);
            // Any branch number above 5 falls through to the shared serializer instance.
            default:
                return PrimitiveSerializer.instance;
        }
    }
}
