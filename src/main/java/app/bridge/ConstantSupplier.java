/*
 * Zero-argument factory whose result depends on switchingField. It returns Unit, the value of
 * SdkConfigResponse.d(), a new q0.g_2, an exception, or a kotlinx object serializer for
 * Screen.GuestMenu. Each call re-runs its branch, so case 2 and the default build a new object
 * every time.
 */
package app.bridge;

import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;
import navigation.Screen;

public final class ConstantSupplier implements Function0 {
    public final int switchingField;

    public ConstantSupplier(int switchingField) {
        this.switchingField = switchingField;
    }

    @Override
    public final Object invoke() {
        // Only 0 to 3 have their own branches, and any other value falls to the default. For
        // example, 7 or -1 both yield the GuestMenu serializer.
        switch (switchingField) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return SdkConfigResponse.d();
            case 2:
                return new q0.g_2(0);
            case 3:
                // Case 3 never returns a value. It always throws, with a message naming the
                // LocalLifecycleOwner composition local.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present".toString());
            default:
                return new ObjectSerializer<>("com.draratix.mobile.navigation.Screen.GuestMenu", Screen.GuestMenu.INSTANCE, new Annotation[0]);
        }
    }
}
