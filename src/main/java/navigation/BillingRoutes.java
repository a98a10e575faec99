/*
 * Returns one value per invoke, chosen by the branch number fixed at construction. The value is
 * one of: results of static calls, Unit, a style default, or a new serial descriptor holder for a
 * route or screen singleton. Nothing is stored between calls, so every invoke of a descriptor
 * branch builds a fresh holder.
 */
package navigation;

import com.zalbetia.dxa.common.entity.DXACollectionScrollAttention;
import com.zalbetia.dxa.data.crypto.encryptor.EncryptorAesImpl;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import routes.GraphRoute;
import routes.Screen;

import runtime.ProvidedLocal;

import serializers.SerialDescriptorHolder;

import styles.StyleDefaults;
import styles.StyleLocals;

public final class BillingRoutes implements Action {
    public final int branch;

    public BillingRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return DXACollectionScrollAttention.b();
            case 1:
                return Unit.INSTANCE;
            case 2:
                {
                    // Read only so that the holder class gets initialized.
                    ProvidedLocal local = StyleLocals.local;
                    // The default style value is returned only after the locals holder has been
                    // touched by the line above.
                    return StyleDefaults.value;
                }
            case 3:
                return EncryptorAesImpl.b();
            case 4:
                // Each holder pairs a serial name string with the object's singleton INSTANCE and
                // an empty annotation array.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.GraphRoute.Billing", GraphRoute.Billing.INSTANCE,
                        new Annotation[0]);
            case 5:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.BudgetBillConfirmation", Screen.BudgetBillConfirmation.INSTANCE,
                        new Annotation[0]);
            // Any branch number above 5 returns the News screen descriptor.
            default:
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.News", Screen.News.INSTANCE, new Annotation[0]);
        }
    }
}
