/*
 * Creates fresh default objects on demand, selected by kind. Any exception, checked ones included,
 * leaves get unchecked through rethrow.
 */
package app;

import com.zalbetia.dxa.common.entity.DXACollectionDimension;
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider;

import functions.Action;
import app.billing.navigation.Screen2;
import serialinternal.SerialDescriptorHolder;
import app.ui.theme.Spacing;
import unit.PackedValue;

import java.lang.annotation.Annotation;

import javax.crypto.Cipher;

public final class SafeSupplier implements Action {
    public final int kind;

    public SafeSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object get() {
        try {
            switch (this.kind) {
                case 0:
                    return new ScrollPosition(0);
                case 1:
                    return new Spacing();
                case 2:
                    // getInstance declares checked exceptions. The surrounding catch passes them
                    // on through rethrow without wrapping.
                    return Cipher.getInstance("AES/GCM/NoPadding");
                case 3:
                    return DXACollectionDimension.b();
                case 4:
                    return new PackedValue(0L);
                case 5:
                    // This kind never returns a value; it always throws IllegalStateException.
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                case 6:
                    return SDKVersionProvider.a();
                case 7:
                    // Each call creates a new mutable state that starts at false.
                    return AppUtils.createMutableState(Boolean.FALSE);
                case 8:
                    return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.AutoPay", Screen2.AutoPay.INSTANCE, new Annotation[0]);
                default:
                    return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.GuestStreetlightMap", Screen2.GuestStreetlightMap.INSTANCE, new Annotation[0]);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // declared RuntimeException return type only lets callers write throw rethrow(th), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
