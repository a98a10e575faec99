package app.di;

import app.settings.EnvironmentConfig;
import app.settings.Opco;
import app.settings.ServiceEnvironment;

public final class AppConfig {
    public static final Opco flavor;
    public static final ServiceEnvironment defaultEnvironment;
    /** The brand's web site, which the guest graph's web link opens. */
    public static final String webLinkUrl;

    static {
        // Set once at class load, so every reader of flavor sees this one value.
        flavor = Opco.COMED;
        defaultEnvironment = ServiceEnvironment.DEV;
        webLinkUrl = EnvironmentConfig.INSTANCE.webUrl("www." + flavor.domain + ".com");
    }
}
