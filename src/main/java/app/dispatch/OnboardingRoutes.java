/*
 * Supplies one lazily produced value per invoke, picked by the branch number given at
 * construction. The value is one of: state holders starting at false, serial descriptor holders
 * for two screen singletons, a shared array serializer, or null. Nothing is stored between calls,
 * and the descriptor branches build a new holder each time.
 */
package app.dispatch;

import app.feature.AppUtils;

import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import functions.Action;

import java.lang.annotation.Annotation;

import routes.Screen;

import runtime.ProvidedLocal;

import serialization.ArraySerializer;

import serializers.SerialDescriptorHolder;

public final class OnboardingRoutes implements Action {
    public final int branch;

    public OnboardingRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                {
                    // Read only so that the holder class gets initialized.
                    ProvidedLocal local = HandleLocals.local;
                    return null;
                }
            case 1:
                return AppUtils.stateOf(Boolean.FALSE);
            case 2:
                return AppUtils.stateOf(Boolean.FALSE);
            case 3:
                return SdkConfigResponse.b();
            case 4:
                // The holder pairs the screen's serial name string with its singleton INSTANCE and
                // an empty annotation array.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillOnboardingLanding",
                        Screen.BudgetBillOnboardingLanding.INSTANCE, new Annotation[0]);
            case 5:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.Terms", Screen.Terms.INSTANCE,
                        new Annotation[0]);
            // Any branch number above 5 returns the same shared serializer instance.
            default:
                return ArraySerializer.instance;
        }
    }
}
