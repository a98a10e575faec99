package app.di;

import app.settings.Opco;
import app.settings.ServiceEnvironment;

public final class AppConfig {
    public static final Opco flavor;
    public static final ServiceEnvironment defaultEnvironment;

    static {
        // Set once at class load, so every reader of flavor sees this one value.
        flavor = Opco.COMED;
        defaultEnvironment = ServiceEnvironment.DEV;
    }
}
