/*
 * Maps the branch number fixed at construction to a single value per invoke. The value is one of:
 * a static call result, Unit, a text default, a new serial descriptor holder for one of two screen
 * singletons, or a shared literal serializer.
 */
package navigation;

import com.zalbetia.dxa.common.entity.FormMeta;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import routes.Screen;

import serialization.LiteralSerializer;

import serializers.SerialDescriptorHolder;

import text.TextDefaults;

public final class RegistrationRoutes implements Action {
    public final int branch;

    public RegistrationRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return FormMeta.b();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return TextDefaults.value;
            case 3:
                // Descriptor holders are built fresh on each call, pairing the serial name string
                // with the screen's singleton and an empty annotation array.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillIneligible", Screen.BudgetBillIneligible.INSTANCE,
                        new Annotation[0]);
            case 4:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.RegistrationWebview", Screen.RegistrationWebview.INSTANCE,
                        new Annotation[0]);
            // Branch numbers above 4 all return the same serializer instance.
            default:
                return LiteralSerializer.instance;
        }
    }
}
