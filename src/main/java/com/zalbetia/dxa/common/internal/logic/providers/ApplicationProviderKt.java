/*
 * Keeps the process Application in a static field and notifies ApplicationProvider's listeners
 * when one becomes known. setApplication is the explicit path. When nothing is stored,
 * getApplication asks the framework ActivityThread by reflection, caches any Application it gets
 * and notifies the same listeners, so later calls return the cached value.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import kotlin.jvm.functions.Function1;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;

public final class ApplicationProviderKt {
    public static Application application;

    // Stores the application and notifies the registered listeners.
    public static final void setApplication(Application value) {
        application = value;
        // Passing null clears the stored value without notifying anyone.
        if (value != null) {
            for (Function1<Application, Unit> listener : ApplicationProvider.INSTANCE.getApplicationListeners()) {
                listener.invoke(value);
            }
        }
    }

    public static final Application getApplication() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The reflective lookup repeats on every call while it keeps yielding null, and reflection
        // failures propagate as the declared checked exceptions.
        if (application == null) {
            // Falls back to the application exposed by the framework's ActivityThread.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method getApplicationMethod = activityThreadClass.getDeclaredMethod("currentApplication");
            // currentApplication is static, so invoke is given a null receiver.
            Object currentApplication = getApplicationMethod.invoke(null);
            Context context = currentApplication instanceof Context ? (Context) currentApplication : null;
            // A result that is not an Application leaves the field null, so the method returns
            // null and no listener is called.
            application = context instanceof Application ? (Application) context : null;
            Application app = application;
            if (app != null) {
                for (Function1<Application, Unit> listener : ApplicationProvider.INSTANCE.getApplicationListeners()) {
                    listener.invoke(app);
                }
            }
        }
        return application;
    }
}
