/*
 * Returns one of eight values, selected by the branch number fixed at construction. These range
 * from static call results and the IO dispatcher to a screen descriptor, a string provider over
 * the application, or null. The default branch differs from the rest by also calling
 * AppUtils.sendScreenView before returning Unit.
 */
package navigation;

import app.feature.AppUtils;

import com.draratix.mobile.DraratixMobileApplication;
import com.zalbetia.dxa.common.entity.CustomDimension;
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;

import coroutinescope.Dispatchers;

import app.feature.ResourceStringProvider;

import functions.Action;

import java.lang.annotation.Annotation;

import results.Unit;

import routes.Screen;

import runtime.DynamicLocal;
import runtime.ProvidedLocal;

import schedulers.Dispatcher;
import schedulers.IoDispatcher;

import serializers.SerialDescriptorHolder;

import textfield.TextFieldLocals;

import theme.ThemeLocals;

public final class OutageRoutes implements Action {
    public final int branch;

    public OutageRoutes(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return CustomDimension.a();
            case 1:
                {
                    // Read only so that the holder class gets initialized.
                    Dispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    // The IO dispatcher is returned only after the default dispatcher field has
                    // been read.
                    return IoDispatcher.instance;
                }
            case 2:
                {
                    // Read only so that the holder class gets initialized.
                    DynamicLocal local = TextFieldLocals.local;
                    return null;
                }
            case 3:
                return SdkConfigResponse.g();
            case 4:
                {
                    // Read only so that the holder class gets initialized.
                    ProvidedLocal local = ThemeLocals.local;
                    return null;
                }
            case 5:
                // The descriptor pairs the screen's serial name with its singleton and an empty
                // annotation array, and is built anew on each call.
                return new SerialDescriptorHolder<>("com.draratix.mobile.navigation.Screen.CydeFenReport", Screen.CydeFenReport.INSTANCE, new Annotation[0]);
            case 6:
                {
                    DraratixMobileApplication draratixMobileApplication = DraratixMobileApplication.getInstance();
                    DraratixMobileApplication application = DraratixMobileApplication.ApplicationAccessors.getInstance();
                    // A new ResourceStringProvider is created on each invoke of this branch,
                    // wrapping the application instance returned by the accessor.
                    return new ResourceStringProvider(application);
                }
            default:
                // Any branch number above 6 reaches this case, so each such invoke reports the
                // screen view again.
                AppUtils.sendScreenView("OutageAuthEmergencyCall");
                return Unit.INSTANCE;
        }
    }
}
