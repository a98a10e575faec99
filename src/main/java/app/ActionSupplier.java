/*
 * Bundles several zero-argument actions into one Action class. The constructor stores a selector
 * and a target, and get switches on the selector, casts the target to the type that branch expects
 * and runs one small operation on it. Each selector must be paired with a target of the matching
 * type, or the cast throws ClassCastException. Any selector outside 0 to 7 falls to the default
 * branch.
 */
package app;

import android.view.View;

import app.api.ServiceRepository;
import functions.Action;
import hosts.ScreenHost;
import app.installation.LoadingDialog;
import resources.EffectProvider;
import results.Unit;
import app.compose.runtime.Composer;
import serialinternal.ComposableScope;
import serialinternal.GeneratedSerializer;
import serialinternal.TypeParametersSerializers;
import serializationcore.KSerializer;

public final class ActionSupplier implements Action {
    public final int kind;
    public final Object target;

    public ActionSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Action
    public final Object get() {
        switch (this.kind) {
            case 0:
                ((StateHolder) this.target).refresh();
                return Unit.INSTANCE;
            case 1:
                ScrollPosition position = (ScrollPosition) this.target;
                // True only while the current value is strictly below maxValue; for example, value
                // 40 with max 40 gives false.
                return Boolean.valueOf(position.value.intValue() < position.maxValue.intValue());
            case 2:
                ((Action) this.target).get();
                return Boolean.TRUE;
            case 3:
                return com.zalbetia.dxa.core.observers.t_2.a((View) this.target);
            case 4:
                return ((Composer) this.target).currentState();
            case 5:
                return new LoadingDialog(((ScreenHost) this.target).hostContext());
            case 6:
                GeneratedSerializer generatedSerializer = ((ComposableScope) this.target).generatedSerializer;
                KSerializer[] childSerializers;
                // Falls back to the shared empty array when there is no generated serializer or it
                // reports null, so this path does not pass null on to the caller.
                if (generatedSerializer != null) {
                    childSerializers = generatedSerializer.childSerializers();
                    if (childSerializers != null) {
                        return childSerializers;
                    }
                }
                childSerializers = TypeParametersSerializers.empty;
                return childSerializers;
            case 7:
                ((HomeAction) this.target).get();
                return Unit.INSTANCE;
            // getClass only forces a NullPointerException on a null target. The new repository
            // does not use the target and is created fresh on each call.
            default:
                ((EffectProvider) this.target).getClass();
                return new ServiceRepository();
        }
    }
}
