package app.di;

import app.settings.Opco;
import app.settings.ServiceEnvironment;

public final class AppConfig {
    public static final Opco flavor;

    static {
        // Set once at class load, so every reader of flavor sees this one value.
        flavor = Opco.COMED;
        ServiceEnvironment environment = ServiceEnvironment.DEV;
    }
}
