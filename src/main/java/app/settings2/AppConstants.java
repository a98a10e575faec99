package app.settings2;

import app.settings.Opco;
import app.settings.ServiceEnvironment;

/**
 * Global application constants for default environment configuration.
 */
public final class AppConstants {

  /** Default Opco. */
  public static final Opco defaultOpco = Opco.COMED;

  static {
    // Default service environment, only loaded here.
    ServiceEnvironment defaultEnvironment = ServiceEnvironment.DEV;
  }
}
