/*
 * Function0 whose kind selects one of twelve branches on target: kinds 0 to 10, with the default
 * taking every other value. Side-effect branches return Unit, while kinds 2, 4, 5, 6, 7 and 9
 * return a built value: a keystore, packed value, listener, boolean, float or repository. Any
 * throwable, including checked ones, propagates unchanged through sneakyThrow.
 */
package app.ui.handlers;

import app.ActionSupplier;
import app.channel.EventChannel;
import app.collections.ListUtils;
import app.dispatch.CancelHandler;
import app.feature.ListenerUtils;
import app.geometry.PackedSize;
import app.layout.IntRect;
import app.layout.PackedValue;
import app.mobile.callbacks.ChannelEvent;
import app.mobile.callbacks.EventHolder;
import app.outage.ui.LambdaDispatcher;
import app.api.OutageRepository;
import app.scoring.AutoPayState;
import app.scoring.ScoredItem;
import app.spec.Spec;
import app.state.ComposeState;

import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity;

import java.security.KeyStore;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrowingSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ThrowingSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            Object obj = this.target;
            switch (this.kind) {
                case 0:
                    ((DataBoundFragment) obj).onSetup();
                    return Unit.INSTANCE;
                case 1: {
                    EventChannel eventChannel = ((EventHolder) obj).channel;
                    // With no channel set, nothing is sent.
                    if (eventChannel != null) {
                        eventChannel.send(ChannelEvent.Event.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    // load(null) initialises the Android keystore with no input stream before it
                    // is returned. Both calls can throw checked exceptions.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    return keyStore;
                }
                case 3:
                    ((CancelHandler) obj).onCancel();
                    return Unit.INSTANCE;
                case 4: {
                    long packed = ((IntRect) obj).packedValue();
                    return new PackedValue(packed);
                }
                case 5: {
                    HomeProfileActivity homeProfileActivity = (HomeProfileActivity) obj;
                    return ListenerUtils.createListener(homeProfileActivity, new LambdaDispatcher(3, homeProfileActivity));
                }
                case 6:
                    // compares the packed value, sign bits masked, against a sentinel value
                    return (((PackedSize) obj).packedValue() & 0x7fffffff7fffffffL) != 9205357640488583168L;
                case 7: {
                    ArrayList arrayList = ((AutoPayState) obj).items;
                    Object best = null;
                    // picks the item with the highest score, keeping the first on ties
                    if (!arrayList.isEmpty()) {
                        best = arrayList.get(0);
                        float bestScore = ((ScoredItem) best).item.score.value();
                        int lastIndex = ListUtils.lastIndex(arrayList);
                        // With a single item, lastIndex is 0 and the loop is skipped.
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = arrayList.get(index);
                                float score = ((ScoredItem) candidate).item.score.value();
                                if (Float.compare(bestScore, score) < 0) {
                                    best = candidate;
                                    bestScore = score;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    ScoredItem bestItem = (ScoredItem) best;
                    return bestItem != null ? bestItem.item.score.value() : 0.0F;
                }
                case 8:
                    ((ActionSupplier) obj).get();
                    return Unit.INSTANCE;
                case 9:
                    return new OutageRepository();
                case 10:
                    ((ComposeState) obj).setValue(1);
                    return Unit.INSTANCE;
                default:
                    ((Spec) obj).enabled = false;
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line be a
            // throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions (e.g. from the KeyStore calls) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and the cast is erased, so any throwable
        // passes through unchecked.
        throw (T) thrown;
    }
}
