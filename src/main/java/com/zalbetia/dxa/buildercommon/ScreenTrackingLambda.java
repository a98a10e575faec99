/*
 * Turns each NavBackStackEntry passed to a two-argument suspend function into a Compose screen
 * report on the captured ZalbetiaDXAImpl, along with the captured activity and view. For every
 * entry, invoke first calls create, which builds a fresh copy and stores the entry in it, and then
 * runs that copy's invokeSuspend with Unit. The body never suspends and always returns Unit.
 */
package com.zalbetia.dxa.buildercommon;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavBackStackEntry;

import com.zalbetia.dxa.common.extensions.NavBackStackEntryExtKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Reports the screen of each received navigation back stack entry.
public final class ScreenTrackingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object entry;

    public final ZalbetiaDXAImpl impl;

    public final Activity activity;

    public final View view;

    public ScreenTrackingLambda(
            ZalbetiaDXAImpl impl, Activity activity, View view,
            Continuation completion) {
        // The arity of 2 matches the two parameters of invoke: the entry and the continuation.
        super(2, completion);
        this.impl = impl;
        this.activity = activity;
        this.view = view;

    }

    @Override
    public final Continuation<Unit> create(final Object value,
            final Continuation<?> completion) {
        // A new instance per call keeps each entry separate, so two invocations never share one
        // entry field.
        ScreenTrackingLambda lam = new ScreenTrackingLambda(impl, activity, view, completion);
        lam.entry = value;
        return (Continuation) lam;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((ScreenTrackingLambda) (Object) create(
                (NavBackStackEntry) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, before any screen is reported.
        ResultKt.throwOnFailure($result);
        NavBackStackEntry entry = (NavBackStackEntry) this.entry;
        // The screen name is derived from the entry by an extension function, and the view is
        // passed through unchanged.
        impl.trackComposeScreen(activity, NavBackStackEntryExtKt.getScreenName(entry), view);
        return Unit.INSTANCE;
    }
}
