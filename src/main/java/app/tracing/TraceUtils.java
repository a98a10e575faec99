package app.tracing;

import android.os.Trace;

/**
 * Provides utility functions when using Android Trace APIs.
 */
public final class TraceUtils {

  /**
   * Returns true if tracing is enabled.
   */
  public static boolean isTracingEnabled() {
    // Not cached: tracing can be toggled while the app runs.
    return Trace.isEnabled();
  }
}
